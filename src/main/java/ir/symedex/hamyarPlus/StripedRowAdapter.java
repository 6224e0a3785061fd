/*
 * Wraps SimpleAdapter so each row of a list of maps shows three text cells in a shared typeface
 * over alternating background colours. The caller passes the rows, the three keys to show and the
 * typeface; SimpleAdapter binds the text, and getView then restyles the row it returns.
 */
package ir.symedex.hamyarPlus;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Binds three values of each row map into row_manfi_mosbat_gheybat, in the app's font, on the
 * alternating row colours. Used by Student_profile's grades and Yad_dashtha's notes.
 */
class StripedRowAdapter extends SimpleAdapter {
    private final Typeface face;

    StripedRowAdapter(Context context, List<? extends Map<String, ?>> rows, String[] keys, Typeface face) {
        // The keys go to the ids in order: the first key fills lbl_row_mmg, the second
        // tbt_date_row_mmg, the third tozihat_row_mmg.
        super(context, rows, R.layout.row_manfi_mosbat_gheybat, keys,
                new int[]{R.id.lbl_row_mmg, R.id.tbt_date_row_mmg, R.id.tozihat_row_mmg});
        this.face = face;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The typeface and background are set on every call, not only for new views, because a
        // recycled convertView still has the styling of whatever row it showed before.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.lbl_row_mmg)).setTypeface(face);
        ((TextView) row.findViewById(R.id.tbt_date_row_mmg)).setTypeface(face);
        ((TextView) row.findViewById(R.id.tozihat_row_mmg)).setTypeface(face);
        LinearLayout bg = (LinearLayout) row.findViewById(R.id.bg_row_mmg);
        // Stripes are chosen by position parity: row 0 gets sefid_row, row 1 kerem_row, row 2
        // sefid_row again.
        if (position % 2 == 0)
            bg.setBackgroundColor(row.getResources().getColor(R.color.sefid_row));
        else
            bg.setBackgroundColor(row.getResources().getColor(R.color.kerem_row));
        return row;
    }
}
