/*
 * Drives the pending-approval flow against the local test server: the summary of types paged by
 * five, a type's document list, a document's approve and reject actions, and the History, preview
 * and attachment screens it opens. The static helpers text, row, openType and openDocument are
 * shared with the approved-documents tests. openType and openDocument wait for data loaded in the
 * background before returning. Approval is checked from both sides: the pending count falls and
 * the approved count on Home rises.
 */
package com.telrotec.farvisionapproval;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrotec.farvisionapproval.Global.dcpglob;
import com.telrotec.farvisionapproval.Util.ObjectPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PendingTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.server.stop();
    }

    /**
     * Reads a TextView's text on an activity by id; the cast fails if the id names another kind of
     * view.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A text of the list's row as the list shows it. */
    static String row(ListView list, int position, int id) {
        // Builds the row through the adapter with no recycled view, so it works even when the
        // ListView has not laid that row out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the type of entry in PendingApprovals and waits for its documents. */
    static PendingDocumentActivity openType(PendingApprovals pending, String type) throws Exception {
        ListView list = pending.findViewById(R.id.pending_approvals_list);
        // The position is the type's index in typeEntry, which lines up with the list rows; an
        // unknown type yields -1.
        list.performItemClick(null, Arrays.asList(pending.typeEntry).indexOf(type), 0);
        PendingDocumentActivity documents = AppRun.next(pending, PendingDocumentActivity.class);
        AppRun.waitFor(() -> ((ListView) documents.findViewById(R.id.pending_doc_list)).getAdapter() != null);
        return documents;
    }

    /** Taps a document in the list and waits for its details. */
    static PendingDocmunetApprovalMainActivity openDocument(PendingDocumentActivity documents, int position) throws Exception {
        ((ListView) documents.findViewById(R.id.pending_doc_list)).performItemClick(null, position, 0);
        PendingDocmunetApprovalMainActivity document = AppRun.next(documents, PendingDocmunetApprovalMainActivity.class);
        // Approval levels and the attachments list load separately, and waiting for both keeps
        // assertions from seeing a half-filled screen.
        AppRun.waitFor(() -> document.approvlvl != null && document.attachments != null);
        return document;
    }

    @Test
    public void pendingSummaryShowsTypesCountsAmountsPagedByFive() throws Exception {
        PendingApprovals pending = app.login();
        assertArrayEquals(new String[]{"Contractor Bill", "Journal Voucher", "Material Indent", "Payment Voucher", "Purchase Order"},
                pending.typeEntry);
        // Purchase Order is the fifth type on the first page, index 4, with 7 documents pending.
        assertEquals("7", pending.toecnt[4]);
        assertEquals("863,090.50", pending.amt[4]);
        assertEquals(View.VISIBLE, pending.button_next.getVisibility());

        // Seven types at five per page leave 2 for the next page, so waiting on length 2 marks the
        // reload.
        AppRun.click(pending, R.id.btn_next);
        AppRun.waitFor(() -> pending.typeEntry.length == 2);
        assertArrayEquals(new String[]{"Sales Invoice", "Work Order"}, pending.typeEntry);
        assertEquals(View.VISIBLE, pending.button_prev.getVisibility());

        AppRun.click(pending, R.id.btn_prev);
        AppRun.waitFor(() -> pending.typeEntry.length == 5);
        assertEquals("Contractor Bill", pending.typeEntry[0]);
        // Back on the first page, prev is hidden but keeps its place in the layout, since it is
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, pending.button_prev.getVisibility());
    }

    @Test
    public void typeOpensItsDocumentsPagedAndStoresAllowCancel() throws Exception {
        PendingDocumentActivity documents = openType(app.login(), "Purchase Order");
        ListView list = documents.findViewById(R.id.pending_doc_list);
        assertEquals("Purchase Order", text(documents, R.id.type_text));
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("PO/26/001", row(list, 0, R.id.contain_text1));
        assertEquals("02/11/2026", row(list, 0, R.id.contain_text2));
        assertEquals("Cement OPC 53, 400 bags", row(list, 0, R.id.contain_text3));
        assertEquals("148,000.00", row(list, 0, R.id.contain_text4));
        // Opening the type stores its allowcancel value in preferences; the -1 default would show
        // that nothing was written.
        assertEquals(1, ObjectPreference.readInteger(RuntimeEnvironment.getApplication(), "allowcancel", -1));

        AppRun.click(documents, R.id.btn_next);
        // The seven purchase orders also page by five, so the second page holds 2 rows.
        AppRun.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("PO/26/006", row(list, 0, R.id.contain_text1));
    }

    @Test
    public void approvingTakesTheDocumentOutOfPendingIntoApproved() throws Exception {
        PendingDocmunetApprovalMainActivity document = openDocument(openType(app.login(), "Purchase Order"), 0);
        assertEquals("PO/26/001", text(document, R.id.doc_no_text));
        assertEquals("02/11/2026", text(document, R.id.date_text));
        assertEquals("suresh", text(document, R.id.created_by_text));
        assertEquals("Pune Site", text(document, R.id.business_unit_text));
        assertEquals("148,000.00", text(document, R.id.amount_text));
        assertEquals(2, document.attachments.size());
        assertEquals(View.VISIBLE, document.rejectBtn.getVisibility());

        AppRun.type(document, R.id.remarks_edit, "Rates as agreed");
        AppRun.click(document, R.id.btn_approve);
        // Approving shows a result dialog, and its positive button returns to PendingApprovals,
        // which reloads its counts.
        assertEquals("Document Approved", AppRun.message(AppRun.dialog()));
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        PendingApprovals pending = AppRun.next(document, PendingApprovals.class);
        AppRun.waitFor(() -> pending.typeEntry != null);
        // The 7 pending purchase orders become 6, and on Home the approved ones go from 2 to 3.
        assertEquals("6", pending.toecnt[Arrays.asList(pending.typeEntry).indexOf("Purchase Order")]);

        AppRun.drawer(pending, R.id.home);
        Home home = AppRun.next(pending, Home.class);
        AppRun.waitFor(() -> home.typeEntry != null);
        assertEquals("3", home.toecnt[Arrays.asList(home.typeEntry).indexOf("Purchase Order")]);
    }

    @Test
    public void rejectNeedsRemarksAndAllowCancelAndTheServerCanRefuse() throws Exception {
        PendingDocumentActivity orders = openType(app.login(), "Purchase Order");
        PendingDocmunetApprovalMainActivity first = openDocument(orders, 0);
        AppRun.click(first, R.id.btn_reject);
        // Rejecting with empty remarks is stopped by a toast before any request.
        assertEquals("Please Enter Remarks", ShadowToast.getTextOfLatestToast());

        // A second detail screen of the same document is opened before the first one rejects it,
        // so the later approve on it acts on a stale copy.
        PendingDocmunetApprovalMainActivity again = openDocument(orders, 0);
        AppRun.type(first, R.id.remarks_edit, "Rates too high");
        AppRun.click(first, R.id.btn_reject);
        assertEquals("Document Rejected", AppRun.message(AppRun.dialog()));

        AppRun.click(again, R.id.btn_approve);
        // The server refuses that approve because the document has already been rejected, and the
        // refusal shows as a toast.
        AppRun.waitForToast("Document is not pending with you at this level");

        PendingApprovals pending = (PendingApprovals) app.launch();
        AppRun.waitFor(() -> pending.typeEntry != null);
        PendingDocmunetApprovalMainActivity voucher = openDocument(openType(pending, "Payment Voucher"), 0);
        // The payment voucher's detail screen hides reject completely.
        assertEquals(View.GONE, voucher.rejectBtn.getVisibility());
    }

    @Test
    public void historyAndPreviewOpenAndComeBack() throws Exception {
        PendingDocmunetApprovalMainActivity document = openDocument(openType(app.login(), "Purchase Order"), 0);
        AppRun.click(document, R.id.history);
        // Clicking History leaves the shared dcpglob flag at "yes", and in this flow History's
        // main button returns to the pending detail screen.
        assertEquals("yes", new dcpglob().getIspending());
        History history = AppRun.next(document, History.class);
        assertEquals("suresh", text(history, R.id.created_by_text));
        AppRun.click(history, R.id.main);
        AppRun.next(history, PendingDocmunetApprovalMainActivity.class);

        AppRun.click(document, R.id.preview);
        PreView preview = AppRun.next(document, PreView.class);
        // The preview fills its document number only after loading, so the test waits for it.
        AppRun.waitFor(() -> text(preview, R.id.dconum).equals("PO/26/001"));
        AppRun.click(preview, R.id.main);
        AppRun.next(preview, PendingDocmunetApprovalMainActivity.class);

        // Back from the detail screen returns to the type's document list.
        document.onBackPressed();
        AppRun.next(document, PendingDocumentActivity.class);
    }

    @Test
    public void attachmentOpensInTheWebView() throws Exception {
        PendingDocmunetApprovalMainActivity document = openDocument(openType(app.login(), "Purchase Order"), 0);
        ((ListView) document.findViewById(R.id.attachment_list)).performItemClick(null, 1, 1);
        AttchmentShow show = AppRun.next(document, AttchmentShow.class);
        String url = shadowOf((WebView) show.findViewById(R.id.wv1)).getLastLoadedUrl();
        assertEquals("https://" + app.host + "/farvisionmobileapp/po-26-001-note.txt", url);
        // Fetches the same URL from the test server to confirm it serves the file; the \A
        // delimiter makes Scanner read the whole stream as one token, and try-with-resources
        // closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().startsWith("Deliver in two lots"));
        }
    }
}
