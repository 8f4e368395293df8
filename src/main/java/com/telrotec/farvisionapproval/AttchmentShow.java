/*
 * Shows a server attachment in a WebView, taking its relative path from the "url" Intent extra and
 * the host from Dcpglobal. The file extension picks the route: PDFs load through an embedded
 * online document viewer with JavaScript enabled, and other files load straight from the server
 * path with image loading turned on.
 */
package com.telrotec.farvisionapproval;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.telrotec.farvisionapproval.Global.Dcpglobal;

public class AttchmentShow extends Activity {
    WebView webView;
    ImageButton imgbt;
    String attachmentUrl="";
    String ext="";
    String host;
@Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     host = new Dcpglobal().getWeb_url();
    Bundle extras=getIntent().getExtras();
    attachmentUrl=extras.getString("url");
        setContentView(R.layout.activity_attchment_show);
        webView =findViewById(R.id.wv1);
        imgbt=findViewById(R.id.retrybt);
        imgbt.setVisibility(View.GONE);
       // The extension is the text after the last dot. The check index > 0 skips a leading dot,
       // and with no dot ext stays "" so the file takes the direct-load branch. Example:
       // "att/bill.PDF" gives "PDF", which still matches below because the comparison ignores
       // case.
       int index = attachmentUrl.lastIndexOf('.');
        if (index > 0) {
        ext = attachmentUrl.substring(index + 1);
        }

       if (ext.equalsIgnoreCase("pdf")) {
          webView.getSettings().setJavaScriptEnabled(true);
           // The full server URL is percent-encoded with Uri.encode so it is carried as a single
           // url query parameter of the viewer address.
           webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode("https://" + host + "/farvisionmobileapp/"+ attachmentUrl));
       } else
       {
       String url = "https://" + host + "/farvisionmobileapp/"+ attachmentUrl;
            webView.getSettings().setLoadsImagesAutomatically(true);
       webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
       webView.loadUrl(url);
          }
}
}
