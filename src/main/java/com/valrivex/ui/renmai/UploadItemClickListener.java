/*
 * Opens RenmaiCardHandlingFail for the upload record tapped in the failList of
 * RenmaiCardHandlingNext, passing the record's id as an extra. The item is read with
 * getItemAtPosition at the tapped position, and the cast requires it to be a RenmaiCardUpload;
 * anything else throws a ClassCastException.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCardUpload;

class UploadItemClickListener implements AdapterView.OnItemClickListener {
    final RenmaiCardHandlingNext next;

    UploadItemClickListener(RenmaiCardHandlingNext next) {
        this.next = next;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        RenmaiCardUpload item2 = (RenmaiCardUpload) next.failList
                .getItemAtPosition(position);

        Intent intent = new Intent(next,
                RenmaiCardHandlingFail.class);
        intent.putExtra("", item2.getId());
        next.startActivity(intent);
        next.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
