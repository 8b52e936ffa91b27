/*
 * Gson target for the MAC registry search response, keeping only each hit's organization name.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import java.util.List;

public class Manufacture {

    public Data data;

    public static class Data {

        public List<Hit> hits;
    }

    public static class Hit {

        public String organizationName;
    }
}
