/*
 * Stand-in for com.isapanah.awesomespinner.AwesomeSpinner (the AwesomeSpinner library), which is
 * not available here. A drop-down view: a text shows the hint or the picked item, a tap opens a
 * list dialog of the adapter's items, and a pick selects that item and tells the listener.
 * Nothing is selected until the user picks or code calls setSelection. Positions are the
 * adapter's own positions.
 */
package com.isapanah.awesomespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AwesomeSpinner extends FrameLayout {

    public interface onSpinnerItemClickListener<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    private final TextView text;
    private ArrayAdapter<?> adapter;
    private onSpinnerItemClickListener<Object> listener;
    private String hint = "Select";
    private int selected = -1;

    // Keeps the shown text right when the adapter's items change under a selection.
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (selected >= adapter.getCount()) {
                selected = -1;
            }
            showSelection();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public AwesomeSpinner(Context context) {
        this(context, null);
    }

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        text = new TextView(context);
        text.setPadding(pad, pad, pad, pad);
        text.setMinHeight(pad * 6);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        showSelection();
    }

    /**
     * A new adapter starts with nothing selected.
     */
    public <T> void setAdapter(ArrayAdapter<T> newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        selected = -1;
        showSelection();
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnSpinnerItemClickListener(onSpinnerItemClickListener<T> newListener) {
        listener = (onSpinnerItemClickListener<Object>) newListener;
    }

    /**
     * Selects the item at an adapter position and tells the listener, as a pick does. A position
     * outside the adapter clears the selection without telling the listener.
     */
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            clearSelection();
            return;
        }
        selected = position;
        showSelection();
        if (listener != null) {
            listener.onItemSelected(position, adapter.getItem(position));
        }
    }

    /**
     * The selected adapter item, or null when nothing is selected.
     */
    public Object getSelectedItem() {
        if (adapter == null || selected < 0 || selected >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(selected);
    }

    public void clearSelection() {
        selected = -1;
        showSelection();
    }

    public void setSpinnerHint(String spinnerHint) {
        hint = spinnerHint == null ? "" : spinnerHint;
        showSelection();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        showList();
        return true;
    }

    private void showList() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, which) -> setSelection(which));
        if (hint.length() > 0) {
            builder.setTitle(hint);
        }
        builder.show();
    }

    private void showSelection() {
        Object item = getSelectedItem();
        if (item == null) {
            text.setText(hint);
            text.setTextColor(Color.GRAY);
        } else {
            text.setText(String.valueOf(item));
            text.setTextColor(Color.BLACK);
        }
    }
}
