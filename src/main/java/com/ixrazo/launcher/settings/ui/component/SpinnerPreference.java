/*
 * An abstract preference that shows its row as a Spinner filled by the subclass's createAdapter,
 * with entries and entryValues read from the SpinnerPreference styleable. onSetInitialValue runs
 * before the view exists and sets selectedIndex to the position of the stored or default value,
 * and onCreateView then selects that position. When a row is picked, the subclass's matchesEntry
 * decides whether to accept it, and a rejected pick snaps back to the last accepted index.
 * Accepting a pick updates only selectedValue; storing a value is done through setValue, which
 * persists the string.
 */
package com.ixrazo.launcher.settings.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.ixrazo.launcher.R;

public abstract class SpinnerPreference extends Preference {

    /**
     * Both arrays stay empty until readAttributes finds a resource, and the one-argument
     * constructor never calls it.
     */
    String[] entries = new String[0];
    String[] entryValues = new String[0];
    String title;
    private String persistedValue;
    private String selectedValue;
    private int selectedIndex;

    public SpinnerPreference(Context context) {
        super(context);
    }

    public SpinnerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SpinnerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(21)
    public SpinnerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    public abstract SpinnerAdapter createAdapter();

    public void setValue(String value) {
        persistString(value);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerPreference);
        int entriesId = a.getResourceId(R.styleable.SpinnerPreference_entries, 0);
        if (entriesId != 0) {
            entries = context.getResources().getStringArray(entriesId);
        }

        int entryValuesId = a.getResourceId(R.styleable.SpinnerPreference_entryValues, 0);
        if (entryValuesId != 0) {
            entryValues = context.getResources().getStringArray(entryValuesId);
        }
        a.recycle();
    }

    protected abstract boolean matchesEntry(String selected, String value);

    @Override
    protected View onCreateView(final ViewGroup parent) {
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_custom_spinner_pref_layout, parent , false);
        final Spinner spinner = view.findViewById(R.id.spinner);

        // This is read again each time the view is created, and "DEFAULT" is returned when nothing
        // is stored.
        persistedValue = getPersistedString("DEFAULT");

        spinner.setAdapter(createAdapter());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = (String) parent.getItemAtPosition(position);
                // entryValues is indexed by adapter position, so the adapter must not have more
                // rows than entryValues has values, or this throws ArrayIndexOutOfBoundsException.
                if (matchesEntry(selected, entryValues[position])) {
                    selectedValue = selected;
                    selectedIndex = position;
                } else {
                    // This restores the last accepted position, which is 0 if no stored value
                    // matched.
                    spinner.setSelection(selectedIndex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The selection is applied after the listener is set, so the first selection the Spinner
        // reports also goes through matchesEntry.
        spinner.setSelection(selectedIndex);
        return view;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default is taken as a raw string from the preference's default value attribute.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValueObj) {
        if (restoreValue) {
            persistedValue = getPersistedString("DEFAULT");
            // There is no break, so with duplicate values the last match wins. With no match,
            // selectedIndex keeps its previous value, 0 by default.
            for (int i = 0; i < entryValues.length; i++) {
                if (entryValues[i].equals(persistedValue)) {
                    selectedIndex = i;
                }
            }
        } else {
            // The cast relies on onGetDefaultValue returning a String, and a missing default gives
            // null, which matches no entry.
            String defaultVal = (String) defaultValueObj;
            persistedValue = defaultVal;
            // The default is written to storage so that a later restore finds it.
            setValue(persistedValue);
            for (int i = 0; i < entryValues.length; i++) {
                if (entryValues[i].equals(persistedValue)) {
                    selectedIndex = i;
                }
            }
        }
    }
}
