/*
 * List adapter that shows each LabeledValue's label in a drawer_menu_item row.
 * createItemClickListener returns an AdapterView listener: on a tap it calls onCancel first, then
 * onItemClick with the item at that position. Item ids come from each item's type.
 */
package galbetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrazo.launcher.R;

import java.util.Arrays;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
   private final List<LabeledValue> items;
   private final Context context;

   public MenuAdapter(Context context, LabeledValue... items) {
      // Arrays.asList wraps the varargs array as a fixed-size list, so adding or removing items
      // throws.
      this.items = Arrays.asList(items);
      this.context = context;
   }

   /**
    * With a null listener a tap does nothing. Otherwise onCancel always runs before onItemClick.
    */
   private void onMenuItemClicked(MenuAdapter.OnMenuItemActionListener menuItemActionListener, AdapterView<?> adapterView, View view, int i, long l) {
      if (menuItemActionListener != null) {
         menuItemActionListener.onCancel();
      }

      this.getItem(i);
      if (menuItemActionListener != null) {
         menuItemActionListener.onItemClick(this.getItem(i), i);
      }

   }

   public AdapterView.OnItemClickListener createItemClickListener(MenuAdapter.OnMenuItemActionListener menuItemActionListener) {
      return (adapterView, view, i, l) -> {
         this.onMenuItemClicked(menuItemActionListener, adapterView, view, i, l);
      };
   }

   @Override
   public LabeledValue getItem(int i) {
      return this.items.get(i);
   }

   public boolean isSelectable() {
      return false;
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public long getItemId(int i) {
      // The item's type is used as its id, so two items with the same type share an id.
      return (long)this.getItem(i).type;
   }

   @Override
   public View getView(int i, View view, ViewGroup viewGroup) {
      // A recycled row view is reused when one is given. A new row is inflated only when none is
      // given, using the parent for layout params without attaching to it.
      if (view == null) {
         LayoutInflater inflater = LayoutInflater.from(this.context);
         view = inflater.inflate(R.layout.drawer_menu_item, viewGroup, false);
      }

      TextView title = view.findViewById(android.R.id.title);
      title.setText(((LabeledValue)this.getItem(i)).getLabel());
      return view;
   }

   public interface OnMenuItemActionListener {
      void onItemClick(LabeledValue item, int position);

      void onCancel();
   }
}
