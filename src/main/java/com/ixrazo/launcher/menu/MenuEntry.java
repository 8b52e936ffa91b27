package com.ixrazo.launcher.menu;

public class MenuEntry {
        public final int id;
        private String title;

        public MenuEntry(int id, String title, int number) {
            this.id = id;
            this.title = title;
        }

        /**
         * The argument order differs from the constructor's. Here icon is second; in the
         * constructor it is last.
         */
        public static MenuEntry create(int id, int icon, String title){
            return new MenuEntry(id, title, icon);
        }

        public String getTitle() {
            return title;
        }
}
