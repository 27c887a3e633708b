/*
 * Lists History entries in the same row layout as bookmarks, showing title, URL and a "Dated:"
 * line. The delete button is hidden, so rows can only be opened. A tap stores the entry's URL in
 * GlobalSettings.UrlToOpen and OpenURL starts the kids-mode or the normal web activity, then
 * dismisses the dialog passed to the constructor.
 */
package com.cynovio.kidssafe.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cynovio.kidssafe.FullscreenActivity;
import com.cynovio.kidssafe.R;
import com.cynovio.kidssafe.WebActivity;
import com.cynovio.kidssafe.model.History;
import com.cynovio.kidssafe.utils.GlobalSettings;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<History> {
    private Context context;
    Dialog dialog;

    public HistoryAdapter(Context context, List<History> list, Dialog dialog) {
        super(context, 0, list);
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        final History history = getItem(position);

        // Reuses the bookmark row layout, which is why the delete button must be hidden below.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_bookmark, parent, false);

        TextView tvTitle = row.findViewById(R.id.tvTitle);
        TextView tvURL = row.findViewById(R.id.tvURL);
        TextView tvDated = row.findViewById(R.id.tvDated);

        // History.getTitle has no fallback, so a null title leaves this field blank.
        tvTitle.setText(history.getTitle());
        tvURL.setText(history.getUrl());
        tvDated.setText("Dated: "+history.getDated());

        ImageButton ivDelete = row.findViewById(R.id.ivDelete);
        // GONE rather than INVISIBLE, so the button takes no space in the row.
        ivDelete.setVisibility(View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalSettings.UrlToOpen= history.getUrl();
                // Logs the same event name as bookmark rows, so taps from the two lists are not
                // told apart.
                GlobalSettings.LogEvent("bookmarkList");
                OpenURL();
            }
        });

        // Return the completed view to render on screen
        return row;
    }

    private void OpenURL(){
        if ((GlobalSettings.IsKidsModeEnabled)){
            Intent intent = new Intent(context, FullscreenActivity.class);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, WebActivity.class);
            context.startActivity(intent);
        }
        // Runs after either activity starts, so the caller's dialog closes on every open.
        dialog.dismiss();
    }
}
