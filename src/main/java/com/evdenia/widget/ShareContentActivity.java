package com.evdenia.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.navigation.ShareContent;

/**
 * Opens the system share chooser for the ShareContent under the "PAYLOAD" extra, then finishes.
 * A content uri is attached as EXTRA_STREAM with read permission granted to the receiver.
 */
public class ShareContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareContent content = getIntent().getParcelableExtra("PAYLOAD");
        if (content != null) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType(content.getMimeType());
            if (content.getSubject() != null) {
                send.putExtra(Intent.EXTRA_SUBJECT, content.getSubject());
            }
            if (content.getText() != null) {
                send.putExtra(Intent.EXTRA_TEXT, content.getText());
            }
            if (content.getStreamUri() != null) {
                send.putExtra(Intent.EXTRA_STREAM, Uri.parse(content.getStreamUri()));
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(Intent.createChooser(send, content.getChooserTitle()));
        }
        finish();
    }
}
