package com.ixrazo.launcher.menu;

/**
 * Holds one menu row's id, title, click listener and checked state.
 */
public class MenuItem {

            private String title;
            private int id;
            private android.view.View.OnClickListener clickListener;
            private boolean checked = false;
            public MenuItem() { }

            public MenuItem(int id, String title, android.view.View.OnClickListener clickListener) {
                this(id , title, clickListener, false);
            }
        	public MenuItem(int id, String title, android.view.View.OnClickListener clickListener, boolean isChecked) {
                this.id = id;
                this.title = title;
                this.clickListener = clickListener;
                this.checked = isChecked;
            }

            public int getId() {
                return id;
            }

            public android.view.View.OnClickListener getClickListener() {
                return clickListener;
            }

            public String getTitle() {
                return title;
            }

        	public boolean isChecked() {
        		return checked;
        	}

        	/**
        	 * Returns this so calls can be chained, e.g. new MenuItem(1, "A", l).setChecked(true).
        	 */
        	public MenuItem setChecked(boolean checked) {
        		this.checked = checked;
                return this;
        	}

}
