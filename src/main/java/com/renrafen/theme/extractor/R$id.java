/*
 * Maps identifier names to integer values in public static int fields set where they are declared.
 * Values ascend with the names in character-code order, so the capitalised names from Docker to
 * WorkspaceFolder come before appStore and the rest.
 */
package com.renrafen.theme.extractor;

public final class R$id {
    public static int Docker = 2131427336;
    public static int DockerFolder = 2131427337;
    public static int Drawer = 2131427338;
    public static int DrawerFolder = 2131427339;
    /**
     * There is a gap from DrawerFolder's 2131427339 to Workspace's 2131427354, while the Docker
     * and Drawer pairs are each consecutive.
     */
    public static int Workspace = 2131427354;
    public static int WorkspaceFolder = 2131427355;
    public static int appStore = 2131427523;
    public static int belowUpon = 2131427592;
    public static int books = 2131427605;
    public static int browser = 2131427619;
    public static int calculator = 2131427735;
    public static int calendar = 2131427736;
    public static int camera = 2131427738;
    public static int clock = 2131427812;
    public static int cls = 2131427822;
    public static int component = 2131427841;
    public static int contacts = 2131427850;
    public static int custom = 2131427882;
    public static int dial = 2131427933;
    public static int email = 2131428056;
    public static int fileExplorer = 2131428160;
    public static int message = 2131429112;
    public static int mixAll = 2131429117;
    public static int music = 2131429162;
    public static int news = 2131429180;
    public static int none = 2131429183;
    public static int other = 2131429230;
    public static int overBackground = 2131429236;
    public static int photos = 2131429280;
    public static int pkg = 2131429285;
    public static int settings = 2131429522;
    public static int weather = 2131430270;

    /**
     * The only constructor is private, so no instance can be created from outside and the fields
     * are reached only statically.
     */
    private R$id() {
    }
}
