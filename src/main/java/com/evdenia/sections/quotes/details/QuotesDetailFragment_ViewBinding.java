/*
 * Binds the quote text view and the swipe-refresh container of QuotesDetailFragment and nulls them
 * again in unbind. A missing or wrongly typed view makes the constructor throw, and unbind throws
 * if it is called twice.
 */
package com.evdenia.sections.quotes.details;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;

public class QuotesDetailFragment_ViewBinding implements Unbinder {
  private QuotesDetailFragment target;

  public QuotesDetailFragment_ViewBinding(QuotesDetailFragment target, View source) {
    this.target = target;

    target.TextView_quote = Utils.findRequiredViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing the target first makes a repeated unbind throw instead of running
    // silently.
    QuotesDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_quote = null;
    target.swipeContainer = null;
  }
}
