/*
 * Offers to import desktop data from another launcher. getImportableEntries keeps those of the
 * three migration sources that report themselves as the default home among activities answering
 * the launcher intent. startImport lists them, or shows a notice if there are none, then asks for
 * confirmation and starts an ImportTask. The task shows a progress dialog and runs migrate off the
 * UI thread. It then shows either a non-cancelable success dialog or an error toast. The
 * progressDialog field is shared by showProgress and dismissProgress, so dismissing relies on a
 * show having happened first.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrazo.launcher.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

public class LauncherImporter {
    /**
     * Set by showProgress and closed by dismissProgress; it stays null until an ImportTask has
     * started.
     */
    private ProgressDialog progressDialog;
    private Activity activity;
    /**
     * Holds the migration sources added in the constructor; their order becomes the row order in
     * the import chooser.
     */
    private List importers;

    /**
     * Queries activities for the launcher intent and keeps each importer whose isDefaultHome
     * accepts that list; an empty result makes startImport show the no-data notice.
     */
    public List getImportableEntries() {
        PackageManager packageManager = this.activity.getPackageManager();
        ContentResolver contentResolver = this.activity.getContentResolver();
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(LauncherUtils.getLauncherIntent(), 128);
        List arrayList = new ArrayList();
        for (LauncherDesktopMigration launcherDesktopMigration : (List<LauncherDesktopMigration>) this.importers) {
            if (launcherDesktopMigration.isDefaultHome(contentResolver, queryIntentActivities)) {
                arrayList.add(launcherDesktopMigration);
            }
        }
        return arrayList;
    }

    /**
     * Importers are registered in a fixed order here; a source added to this list is then
     * considered by getImportableEntries.
     */
    public LauncherImporter(Activity activity) {
        this.activity = activity;
        this.importers = new ArrayList();
        this.importers.add(new TeslaFavoritesProvider());
        this.importers.add(new ShortcutSource());
        this.importers.add(new FavoritesProvider());
    }

    public void dismissProgress() {
        // dismiss can throw IllegalArgumentException when the dialog's window is already detached,
        // for instance after the activity is gone; swallowing it lets the result step continue.
        try {
            this.progressDialog.dismiss();
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void showProgress() {
        this.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.processing));
    }

    /**
     * The flow is chooser list, then a yes/no warning, then ImportTask; with no candidates only an
     * OK notice appears.
     */
    public void startImport() {
        List importableEntries = getImportableEntries();
        Dialog create;
        if (importableEntries.size() > 0) {
            final ImportAdapter importAdapter = new ImportAdapter(importableEntries, this.activity);
            create = new AlertDialog.Builder(this.activity).setTitle(R.string.import_data_title).setAdapter(importAdapter, new DialogInterface.OnClickListener() {
                // i is the tapped row; it indexes importAdapter.items directly, because getItem
                // returns only the position, not the entry.
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    dialogInterface.dismiss();
                    Dialog create = new AlertDialog.Builder(LauncherImporter.this.activity).setTitle(R.string.warning_title).setMessage(R.string.import_data_warning).setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            // A new task is built per confirmation because an AsyncTask instance
                            // can be executed only once.
                            new ImportTask((LauncherDesktopMigration) importAdapter.items.get(i)).execute(new Void[0]);
                        }
                    }).setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    create.setOnShowListener(showListener);
                    create.show();
                }
            }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            }).create();
        } else {
            create = new AlertDialog.Builder(this.activity).setTitle(R.string.warning_title).setMessage(R.string.no_launcher_data_msg).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            }).create();
        }
        // Both branches assign create, so the shared show listener and the show call apply to
        // whichever dialog was built.
        create.setOnShowListener(showListener);
        create.show();
    }

    /**
     * Does nothing on show; as a field initializer it is assigned during construction, before any
     * method can pass it to a dialog.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(final DialogInterface dialog) {

        }
    };

    /**
     * Row adapter for the chooser dialog; items keeps the caller's list, which the click handler
     * in startImport also reads.
     */
    class ImportAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater;
        public List items;

        private class ViewHolder {
            ImageView icon;
            TextView title;

            private ViewHolder() {
            }
        }

        public ImportAdapter(List list, Activity activity) {
            this.items = list;
            this.inflater = activity.getLayoutInflater();
            this.activity = activity;
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int i) {
            // Returns the boxed position rather than the entry; code that needs the entry reads
            // items instead.
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Reuses the given row view and its ViewHolder tag to avoid repeated findViewById lookups;
         * a new row is inflated and tagged only when view is null.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view2;
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view2 = this.inflater.inflate(R.layout.row_launcher_item, viewGroup, false);
                viewHolder.icon = (ImageView) view2.findViewById(R.id.icon);
                viewHolder.title = (TextView) view2.findViewById(R.id.title);
                view2.setTag(viewHolder);
            } else {
                ViewHolder viewHolder2 = (ViewHolder) view.getTag();
                view2 = view;
                viewHolder = viewHolder2;
            }
            viewHolder.title.setText(((LauncherDesktopMigration) this.items.get(i)).getLauncherLabel(this.activity));
            viewHolder.icon.setImageDrawable(((LauncherDesktopMigration) this.items.get(i)).getLauncherIcon(this.activity));
            return view2;
        }
    }

    /**
     * onPreExecute shows progress on the UI thread, doInBackground runs importEntry off it, and
     * onPostExecute passes to showResult; success carries the outcome between the two steps.
     */
    public class ImportTask extends AsyncTask<Void, Void, Void> {
        private LauncherDesktopMigration entry;
        private boolean success;

        public ImportTask(LauncherDesktopMigration shadowLauncherEntry) {
            this.entry = shadowLauncherEntry;
        }

        /**
         * Any Exception from migrate counts as failure, so an error inside one importer ends as
         * the error toast instead of propagating.
         */
        protected Void importEntry(Void... voidArr) {
            try {
                this.success = this.entry.migrate(LauncherImporter.this.activity);
                return null;
            } catch (Exception e) {
                this.success = false;
                return null;
            }
        }

        /**
         * Progress is dismissed first in both outcomes; the success dialog cannot be cancelled, so
         * OK, which calls LauncherRestarter.exitProcess, is the only way to close it.
         */
        protected void showResult(Void voidR) {
            LauncherImporter.this.dismissProgress();
            if (this.success) {
                Dialog create = new AlertDialog.Builder(LauncherImporter.this.activity).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.success_title).setMessage(LauncherImporter.this.activity.getString(R.string.restart_required_msg)).setCancelable(false).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LauncherRestarter.exitProcess();
                    }
                }).create();
                create.setOnShowListener(LauncherImporter.this.showListener);
                create.show();
                return;
            }
            Toast.makeText(LauncherImporter.this.activity, R.string.import_error_msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            return importEntry(voidArr);
        }

        @Override
        protected void onPostExecute(Void voidR) {
            showResult(voidR);
        }

        @Override
        protected void onPreExecute() {
            LauncherImporter.this.showProgress();
        }
    }
}
