/*
 * Opens the shared camera screen for card scanning and first asks which card type to scan. The
 * chosen type is kept for the inherited shooting and picking code, and the matching outline image
 * is shown over the preview.
 */
package com.privatix.saomiaoquan.activity;

import android.widget.ImageView;

import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.dialog.DocumentScanningDialog;

/**
 * Card scanning: PublicCameraActivity's shots and picks, with the type the user picks first in
 * DocumentScanningDialog, and that type's guide on img_id_card (the general type has none).
 */
public class IdCardCameraActivity extends PublicCameraActivity {
    private static final int[] GUIDES = {R.mipmap.id_card_1_bg, R.mipmap.id_card_3_bg, R.mipmap.id_card_4_bg,
            R.mipmap.id_card_5_bg, R.mipmap.id_card_6_bg, R.mipmap.id_card_7_bg};

    @Override
    protected void setData() {
        super.setData();
        new DocumentScanningDialog(mContext, checked -> {
            type = checked;
            // The dialog's choice doubles as an index into GUIDES, so any choice of 6 or more
            // leaves img_id_card with whatever image the layout gives it.
            if (checked < GUIDES.length) {
                ((ImageView) fvbi(R.id.img_id_card)).setImageResource(GUIDES[checked]);
            }
        }).show();
    }
}
