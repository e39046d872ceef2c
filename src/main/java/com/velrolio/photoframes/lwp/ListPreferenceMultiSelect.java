/*
 * A ListPreference whose dialog lets several entries be checked, with the choice stored as one
 * string of entry values joined by ";". onPrepareDialogBuilder checks that entries and values
 * match in length, rebuilds the checked flags from the stored value and gives that array to the
 * dialog. On OK, onDialogClosed joins the values whose flags are set. The boolean array is the
 * state these steps share.
 */
package com.velrolio.photoframes.lwp;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ListPreferenceMultiSelect extends ListPreference{


    /**
     * Field initialisers run after super(context, attrs) returns, so the length comes from the
     * entries given in the XML attributes; restoreCheckedStates and setEntries later replace the
     * array.
     */
    boolean[] mClickedDialogEntryIndices = new boolean[getEntries().length];

    public ListPreferenceMultiSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

   

    // marks the entries whose values appear in the ";"-separated stored value
    private void restoreCheckedStates() {
    	CharSequence[] array = getEntryValues();
        String str =  getValue();
        mClickedDialogEntryIndices = new boolean[array.length];
        // Example: a stored value "a; c" splits into "a" and " c", which trim to "a" and "c"; with
        // entry values a, b, c this marks indices 0 and 2. An empty value leaves every flag false,
        // and unknown values are skipped.
        String[] arr = str.equals ("") ? null : str.split(";");
        if (arr != null)
        {
        	for (int i = 0; i < arr.length; i ++)
        	{
        		String trimmed = arr[i].trim();
        		for (int j = 0; j < array.length; j ++)	{
        			if (array[j].equals(trimmed))
        			{
        				mClickedDialogEntryIndices[j] = true;
        				break;
        			}
        		}
        	}
        }

       
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        CharSequence[] entryValues = getEntryValues();
        if (positiveResult && entryValues != null) {
            StringBuffer value = new StringBuffer();
            // Example: flags true, false, true over values a, b, c build "a;c;", and the trailing
            // ";" is then cut, giving "a;c"; with no checks the result is "".
            for (int i = 0; i < entryValues.length; i++) {
                if (mClickedDialogEntryIndices[i]) {
                    value.append(entryValues[i]).append(";");
                }
            }

            	String vs = value.toString();
            	if (vs.length() > 0)
            	{
            		vs = vs.substring(0, vs.length() - 1);
            	}
            // The value is saved only if the change listener accepts it.
            if (callChangeListener(vs)) {
                setValue(vs);
            }
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();

        if (entries == null || entryValues == null ||
                entries.length != entryValues.length ) {
            throw new IllegalStateException(
                "ListPreference requires an entries array and an entryValues array which are both the same length");
        }

        // Rebuilt each time the dialog opens, so the checks start from the stored value rather
        // than from an earlier dialog's ticks.
        restoreCheckedStates();
        builder.setMultiChoiceItems(entries, mClickedDialogEntryIndices,
            
            new CheckItemListener (this)
        );
    }
    
    @Override
    public void setEntries (CharSequence[] entries)
    {
    	super.setEntries(entries);
    	// Keeps the flag array the same length as the new entries; every check is cleared.
    	mClickedDialogEntryIndices = new boolean [entries.length];
    }
}
