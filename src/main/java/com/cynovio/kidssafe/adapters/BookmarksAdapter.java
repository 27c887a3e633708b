/*
 * Renders each Bookmarks item as a list row showing its title, URL and a "Dated:" line, with a
 * delete button and a row tap handler. Tapping a row stores the bookmark's URL in the static
 * GlobalSettings.UrlToOpen and then calls OpenURL, which starts an activity with no extras, so
 * that field is the only carrier of the URL. Deleting calls GlobalSettings.DeleteBookmark and
 * removes the item from this adapter's list. The Dialog given to the constructor is dismissed
 * after every open.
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
import com.cynovio.kidssafe.model.Bookmarks;
import com.cynovio.kidssafe.utils.GlobalSettings;

import java.util.List;

public class BookmarksAdapter extends ArrayAdapter<Bookmarks> {
    /**
     * Kept for the toast on delete and for starting activities in OpenURL.
     */
    private Context context;
    /**
     * The dialog that OpenURL dismisses after each open, so it must not be null.
     */
    Dialog dialog;

    public BookmarksAdapter(Context context, List<Bookmarks> list, Dialog dialog) {
        super(context, 0, list);
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        final Bookmarks bookmarks = getItem(position);

        // A fresh row is inflated on each call, so the listeners set below capture only this
        // position's bookmark.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_bookmark, parent, false);

        TextView tvTitle = row.findViewById(R.id.tvTitle);
        TextView tvURL = row.findViewById(R.id.tvURL);
        TextView tvDated = row.findViewById(R.id.tvDated);

        // Bookmarks.getTitle returns "No Title" when the title is null, so this field is never
        // blank for a missing title.
        tvTitle.setText(bookmarks.getTitle());
        tvURL.setText(bookmarks.getUrl());
        // A null date shows as "Dated: null" through string concatenation.
        tvDated.setText("Dated: "+bookmarks.getDated());

        ImageButton ivDelete = row.findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalSettings.DeleteBookmark(bookmarks);
                GlobalSettings.Toast("Deleted bookmark", context);
                // remove edits the list handed to the constructor, so that list must be
                // modifiable.
                remove(bookmarks);
                notifyDataSetChanged();
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before OpenURL because the intents it builds carry no URL.
                GlobalSettings.UrlToOpen= bookmarks.getUrl();
                GlobalSettings.LogEvent("bookmarkList");
                OpenURL();
            }
        });
        // Return the completed view to render on screen
        return row;
    }

    /**
     * Chooses FullscreenActivity when GlobalSettings.IsKidsModeEnabled is set and WebActivity
     * otherwise, then closes the dialog.
     */
    private void OpenURL(){
        if ((GlobalSettings.IsKidsModeEnabled)){
            Intent intent = new Intent(context, FullscreenActivity.class);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, WebActivity.class);
            context.startActivity(intent);
        }
        dialog.dismiss();
    }
}
