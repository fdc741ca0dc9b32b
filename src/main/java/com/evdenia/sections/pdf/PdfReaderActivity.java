/*
 * Shows a PDF file one page at a time as a zoomable image, with buttons for the previous page, the
 * next page and a page-number picker. The file path and title arrive in a Payload extra. onStart
 * opens the file with PdfRenderer and draws the current page, and onStop closes the renderer
 * again. showPage is the one path that opens a page, renders it and refreshes the buttons and
 * counter. The page index is saved per title on destroy and restored when the screen is built.
 */
package com.evdenia.sections.pdf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.Payload;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

public class PdfReaderActivity extends BaseToolbarActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private final String TAG = getClass().getSimpleName();

    private FloatingActionButton previousButton;
    private FloatingActionButton nextButton;

    private FloatingActionButton gotoButton;

    private TextView pageNumberText;
    private PhotoView pageView;

    /**
     * These three are opened again on each onStart and closed by closeRenderer; showPage keeps at
     * most one page open at a time.
     */
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;

    /**
     * Zero-based index of the page shown. It is restored from preferences, reused by onStart and
     * saved in onDestroy.
     */
    private int pageIndex = 0;

    Payload payload;

    /**
     * Closes the renderer and its descriptor, or the descriptor alone when the file could not be
     * read as a PDF; onStart opens them again. The closed page is dropped so that showPage does not
     * close it twice.
     */
    private void closeRenderer() throws IOException {
        if (null != pdfRenderer && fileDescriptor != null) {
            if (null != currentPage) {
                currentPage.close();
                currentPage = null;
            }
            pdfRenderer.close();
            fileDescriptor.close();
        } else if (fileDescriptor != null) {
            fileDescriptor.close();
        }
    }

    private void bindViews() {
        pageView = findViewById(R.id.image);

        previousButton = findViewById(R.id.btnPrevious);
        nextButton = findViewById(R.id.btnNext);
        gotoButton = findViewById(R.id.btnGoto);

        pageNumberText = findViewById(R.id.txtPageNumber);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        gotoButton.setOnClickListener(this);

        pageIndex = 0;
        // The key is the title plus "PAGE_NUMBER", for example "ManualPAGE_NUMBER" for a file
        // titled "Manual"; -1 means nothing was saved and leaves the first page.
        int savedPageIndex = AppContainer.getInstance().getMediaHelper().getInt(this, payload.getTitle() + "PAGE_NUMBER");
        if (savedPageIndex != -1) {
            pageIndex = savedPageIndex;
        }
    }

    private void openFile(Context context) throws IOException {
        File file = new File(payload.getFilePath());
        // A missing file returns before any descriptor is opened and shows a toast asking for file
        // permission.
        if (!file.exists()) {
            AppContainer.getInstance().getLogger().log(TAG, "Source file not exist:" + payload.getFilePath());
            showToast(Gravity.CENTER,"Please provide file read/write permission and reopen the File.");
            return;
        }

        /** Get the descriptor asscoiated with the file
         * {@link android.os.ParcelFileDescriptor}
         */
        fileDescriptor = ParcelFileDescriptor.open
                (file, ParcelFileDescriptor.MODE_READ_ONLY);

        if (null != fileDescriptor) {
            // The constructor throws IOException for a file that is not a readable PDF, and
            // onStart turns that into an error toast.
            pdfRenderer = new PdfRenderer(fileDescriptor);
        }else{
            showToast(Gravity.CENTER,"Please provide file read/write permission and reopen the File.");
        }
    }


    private void showPage(int index) {
        if (null != pdfRenderer && fileDescriptor != null) {
            // An index past the end returns without drawing, for example a saved index of 7 in a
            // 5-page file.
            if (pdfRenderer.getPageCount() <= index) {
                return;
            }
            // Close the current page before opening another one.
            if (null != currentPage) {
                currentPage.close();
            }
            currentPage = pdfRenderer.openPage(index);
            // Kept for the next onStart and for onDestroy.
            pageIndex = index;

            // The bitmap is the page's size in points at one pixel per point; render requires
            // ARGB_8888, and the null clip and transform draw the whole page.
            Bitmap bitmap = Bitmap.createBitmap
                    (currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
            updatePageControls();
        }
    }

    private void setTitleText(String title) {
        pageNumberText.setText(title);
    }

    private void updatePageControls() {
        if (null != pdfRenderer && null != currentPage && fileDescriptor != null) {
            int index = currentPage.getIndex();
            int pageCount = pdfRenderer.getPageCount();
            // On index 0 of 5 pages, previous is disabled, next is enabled and the counter reads
            // "1/5"; on index 4 the check 4 + 1 < 5 fails, so next is disabled.
            previousButton.setEnabled(0 != index);
            nextButton.setEnabled(index + 1 < pageCount);
            setTitleText((index + 1) + "/" + pageCount);
        }
    }

    /**
     * The picker counts one-based page numbers. Only OK reports the value; cancel closes the
     * dialog without calling the listener.
     */
    public void showPageNumberPicker(String title, int min, int max, final PageNumberListener listener) {
        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(min);
        picker.setMaxValue(max);

        FrameLayout layout = new FrameLayout(this);
        layout.addView(picker, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        new AlertDialog.Builder(this)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPageNumberSelected(picker.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface PageNumberListener {
        public void onPageNumberSelected(int pageNumber);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.btnPrevious: {
                if (null == currentPage) {
                    return;
                }
                // Previous and next step from the open page's own index; with no page open the tap
                // is ignored.
                index = currentPage.getIndex();
                showPage(index - 1);
                break;
            }
            case R.id.btnNext: {
                if (null == currentPage) {
                    return;
                }
                index = currentPage.getIndex();
                showPage(index + 1);
                break;
            }
            case R.id.btnGoto: {
                if (pdfRenderer == null) {
                    break;
                }
                int count = pdfRenderer.getPageCount();
                // A single page shows a toast instead of the picker; otherwise the chosen number,
                // for example 3, becomes index 2.
                if (count > 1) {
                    showPageNumberPicker("Go To Page Number", 1, count, new PageNumberListener() {
                        @Override
                        public void onPageNumberSelected(int pageNumber) {
                            showPage(pageNumber - 1);
                        }
                    });
                } else {
                    Toast.makeText(this, "There is not more pages to navigate.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pdf_reader);

        ButterKnife.bind(this);
        setupToolbar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_button));
        setSupportActionBar(toolbar);

        payload = getIntent().getParcelableExtra("PAYLOAD");

        // bindViews runs after payload is read because the preference key uses the payload title.
        bindViews();
        setTitleText(payload.getTitle());
    }

    @Override
    protected void onDestroy() {
        if (null != pdfRenderer) {
            // The index is saved as a string under the same title-based key that bindViews reads.
            AppContainer.getInstance().getMediaHelper().savePreference(this, payload.getTitle() + "PAGE_NUMBER", String.valueOf(pageIndex));
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            openFile(this);
            // onStart draws pageIndex, so returning to the screen reopens the file at the page
            // last viewed.
            showPage(pageIndex);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        try {
            // Closing here matches the opening in onStart; an IOException during close is only
            // printed.
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getScreenName() {
        return "";
    }
}
