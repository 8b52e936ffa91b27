/*
 * Mirrors the extractor package's R$id, with the same names and integer values, but assigns them
 * in a static block rather than where they are declared. The block runs once when the class is
 * initialised, before any other class can read a field.
 */
package com.renrafen.theme.protocol;

public final class R$id {
    public static int Docker;
    public static int DockerFolder;
    public static int Drawer;
    public static int DrawerFolder;
    public static int Workspace;
    public static int WorkspaceFolder;
    public static int appStore;
    public static int belowUpon;
    public static int books;
    public static int browser;
    public static int calculator;
    public static int calendar;
    public static int camera;
    public static int clock;
    public static int cls;
    public static int component;
    public static int contacts;
    public static int custom;
    public static int dial;
    public static int email;
    public static int fileExplorer;
    public static int message;
    public static int mixAll;
    public static int music;
    public static int news;
    public static int none;
    public static int other;
    public static int overBackground;
    public static int photos;
    public static int pkg;
    public static int settings;
    public static int weather;

    private R$id() {
    }

    static {
        // Capitalised names come first because they have the lowest values. The values ascend
        // through the list, with Docker to DrawerFolder consecutive and a gap before Workspace.
        Docker = 2131427336;
        DockerFolder = 2131427337;
        Drawer = 2131427338;
        DrawerFolder = 2131427339;
        Workspace = 2131427354;
        WorkspaceFolder = 2131427355;
        appStore = 2131427523;
        belowUpon = 2131427592;
        books = 2131427605;
        browser = 2131427619;
        calculator = 2131427735;
        calendar = 2131427736;
        camera = 2131427738;
        clock = 2131427812;
        // Each value here equals its counterpart in the extractor R$id; for example, cls is
        // 2131427822 in both.
        cls = 2131427822;
        component = 2131427841;
        contacts = 2131427850;
        custom = 2131427882;
        dial = 2131427933;
        email = 2131428056;
        fileExplorer = 2131428160;
        message = 2131429112;
        mixAll = 2131429117;
        music = 2131429162;
        news = 2131429180;
        none = 2131429183;
        other = 2131429230;
        overBackground = 2131429236;
        photos = 2131429280;
        pkg = 2131429285;
        settings = 2131429522;
        // weather has the highest identifier, 2131430270, and is the last assignment.
        weather = 2131430270;
    }
}
