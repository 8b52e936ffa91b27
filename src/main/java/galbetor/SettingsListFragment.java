/*
 * Shows the child items of one preference item as a list and routes taps to handler objects.
 * onCreateView reads the parent item's name from the arguments, builds the adapter and attaches a
 * touch listener that calls onItemClick. A tap maps the item's callback class to one of five
 * handler types, runs that handler with a path bundle extended by the item title, then applies the
 * notifier badge handling. The list refreshes on resume and after a badge click. The search menu
 * action opens a search fragment with "search" appended to the path.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.adapter.MainSettingsAdapter;
import com.ixrazo.launcher.ui.RecyclerItemClickListener;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;

import java.util.List;

/**
 * Settings list of the children of the item named by the "preference_item" argument; a tap creates
 * a handler from the item's callback class and lets it open the matching screen.
 */
public class SettingsListFragment extends BaseSettingsFragment implements RecyclerItemClickListener.OnItemClickListener {
   /**
    * Set in onCreateView and used for item lookup and refreshes; notifyAdapterChanged checks it
    * for null before the view exists.
    */
   private MainSettingsAdapter adapter;
   private RecyclerView recyclerView;

   /**
    * Compares the callback class by identity and creates a new instance through the no-argument
    * constructor. Any other class, including null, yields null, so the tap opens nothing.
    */
   private PreferenceItemClickListener createPreferenceFragment(PreferenceItem item) throws IllegalAccessException, java.lang.InstantiationException {
      Class callbackClass = item.mCallback;
      if (callbackClass == PreferenceItemHandler2.class) {
         return (PreferenceItemClickListener)PreferenceItemHandler2.class.newInstance();
      } else if (callbackClass == SettingsPreferenceHandler.class) {
         return (PreferenceItemClickListener)SettingsPreferenceHandler.class.newInstance();
      } else if (callbackClass == SettingsItemHandler.class) {
         return (PreferenceItemClickListener)SettingsItemHandler.class.newInstance();
      } else if (callbackClass == HomeCustomScreenHandler.class) {
         return (PreferenceItemClickListener)HomeCustomScreenHandler.class.newInstance();
      } else {
         return callbackClass == RestartConfirmHandler.class ? (PreferenceItemClickListener)RestartConfirmHandler.class.newInstance() : null;
      }
   }

   private void handleNotifierBadgeClick(PreferenceItem item) {
      // Applies only to the notifier badge item while the notifier is enabled. The first such
      // click is recorded, refreshes the list and sets the settings badge count to zero. The
      // analytics event is logged on every such click.
      if (item == PreferenceItem.NOTIFIER_BADGE && NotifierManager.isNotifierEnabled()) {
         AppClickPreferences appClicks = LauncherAppState.getInstance().mAppClicks;
         if (appClicks != null && !appClicks.isSettingsNotifierBadgeClicked()) {
            appClicks.markSettingsNotifierBadgeClicked();
            this.notifyAdapterChanged();
            // Each link in this chain is checked for null, so a missing launcher or manager only
            // skips resetting the count.
            Launcher launcher = Launcher.getLauncher(this.getActivity());
            if (launcher != null) {
               NotifierManager notifierManager = launcher.mNotifierManager;
               if (notifierManager != null) {
                  notifierManager.setSettingsBadgeCount(0);
               }
            }
         }

         AnalyticsLogger2.logEvent("l_click_setting_notify");
      }

   }

   private void notifyAdapterChanged() {
      RecyclerView.Adapter listAdapter = this.adapter;
      if (listAdapter != null) {
         listAdapter.notifyDataSetChanged();
      }

   }

   @Override
   protected boolean isHomeAsUpEnabled() {
      return false;
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.menu_search, menu);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The item it is opened for (the Home screen row): the list holds that item's children.
      PreferenceItem parent = PreferenceItem.valueOf(this.getArguments().getString("preference_item"));
      // The lookup above needs a "preference_item" argument that names a PreferenceItem constant;
      // a missing or unknown name makes valueOf throw.
      this.setToolbarTitleRes(parent.mTitle);
      View view = inflater.inflate(R.layout.fragment_settings_list, container, false);
      this.recyclerView = (RecyclerView)view.findViewById(android.R.id.list);
      List<PreferenceItem> items = PreferenceItem.getChildrenItems(parent);
      MainSettingsAdapter mainAdapter = new MainSettingsAdapter(this.getActivity(), items);
      this.adapter = mainAdapter;
      this.recyclerView.setAdapter(mainAdapter);
      RecyclerView list = this.recyclerView;
      // The touch listener turns touches on the list into onItemClick and onItemLongClick calls on
      // this fragment.
      list.addOnItemTouchListener(new RecyclerItemClickListener(this.getActivity(), list, this));
      return view;
   }

   @Override
   public void onDestroyView() {
      // Detaches the adapter so the list no longer refers to it once the view is torn down.
      this.recyclerView.setAdapter((RecyclerView.Adapter)null);
      super.onDestroyView();
   }

   @Override
   public void onItemClick(View view, int position) {
      // getItem can return null, and then the tap is ignored.
      PreferenceItem item = this.adapter.getItem(position);
      if (item != null) {
         // Reflection failures while creating the handler, and any exception the handler throws,
         // are caught and printed. Either one also skips the badge handling for that tap.
         try {
            PreferenceItemClickListener handler = this.createPreferenceFragment(item);
            if (handler != null) {
               // The handler receives a bundle built from this fragment's arguments plus the item
               // title, which carries the navigation path forward.
               handler.onPreferenceItemClick(this.getActivity(), item, PathBundles.withFromPath(this.getActivity(), this.getArguments(), item.mTitle));
            }

            // Runs even when no handler matched, so the badge item is handled whatever its
            // callback class is.
            this.handleNotifierBadgeClick(item);
            return;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      }

   }

   @Override
   public void onItemLongClick(View view, int position) {
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem menuItem) {
      if (menuItem.getItemId() == R.id.action_search) {
         AnalyticsLogger2.logActionEvent("settings_cli_search");
         Fragment searchFragment = new SettingsSearchFragment();
         // The new fragment's path is this fragment's path with "search" appended. The cast
         // expects the host activity to be a SettingsActivity.
         searchFragment.setArguments(PathBundles.appendPath(this.getArguments(), "search"));
         ((SettingsActivity)this.getActivity()).showFragment(searchFragment);
         return true;
      } else {
         return super.onOptionsItemSelected(menuItem);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Rebinds every row on return so the list shows any state changed in the meantime.
      this.notifyAdapterChanged();
   }
}
