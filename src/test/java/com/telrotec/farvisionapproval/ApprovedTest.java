/*
 * Drives the approved-documents flow end to end against the local test server that AppRun
 * provides: the Home summary by type, a type's document list, one approved document's detail
 * screen, and the History, preview and attachment screens it opens. Each test chains the helpers
 * home, openType and openDocument. Every helper waits for its screen's data before returning,
 * because the screens load that data in the background. A fresh AppRun is made per test and its
 * server is stopped afterwards, while the JVM-wide default time zone is swapped for the test and
 * then restored.
 */
package com.telrotec.farvisionapproval;

import static com.telrotec.farvisionapproval.PendingTest.row;
import static com.telrotec.farvisionapproval.PendingTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.telrotec.farvisionapproval.Global.dcpglob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ApprovedTest {
    private AppRun app;
    /**
     * Captured when the instance is built, before setUp changes the default, so tearDown can
     * restore the zone the JVM started with; the default is process-wide and would otherwise leak
     * into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // dates show the server's day also on a device far east of it (UTC+14)
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
    }

    @After
    public void tearDown() {
        app.server.stop();
        TimeZone.setDefault(zone);
    }

    /** Logs in and opens Home from the drawer, with its summary loaded. */
    private Home home() throws Exception {
        PendingApprovals pending = app.login();
        AppRun.drawer(pending, R.id.home);
        Home home = AppRun.next(pending, Home.class);
        // Home fills typeEntry only after its summary request returns, so reading it earlier would
        // see null.
        AppRun.waitFor(() -> home.typeEntry != null);
        return home;
    }

    /**
     * Taps the row whose position is the type's index in Home's typeEntry, then waits until the
     * opened list has an adapter, which it gets once the documents arrive; a type missing from
     * typeEntry gives index -1.
     */
    private static GetApprovedDocList openType(Home home, String type) throws Exception {
        ((ListView) home.findViewById(R.id.pending_approvals_list)).performItemClick(null, Arrays.asList(home.typeEntry).indexOf(type), 0);
        GetApprovedDocList documents = AppRun.next(home, GetApprovedDocList.class);
        AppRun.waitFor(() -> ((ListView) documents.findViewById(R.id.pending_doc_list)).getAdapter() != null);
        return documents;
    }

    private static ApprovedDocDtl openDocument(GetApprovedDocList documents, int position) throws Exception {
        ((ListView) documents.findViewById(R.id.pending_doc_list)).performItemClick(null, position, 0);
        ApprovedDocDtl document = AppRun.next(documents, ApprovedDocDtl.class);
        // The approval levels and the attachment names in f_name arrive separately, so the detail
        // screen counts as loaded only when neither is null.
        AppRun.waitFor(() -> document.approvlvl != null && document.f_name != null);
        return document;
    }

    @Test
    public void approvedSummaryShowsTypesCountsAndAmounts() throws Exception {
        Home home = home();
        assertArrayEquals(new String[]{"Purchase Order", "Work Order"}, home.typeEntry);
        assertArrayEquals(new String[]{"2", "1"}, home.toecnt);
        // Amounts come back formatted with thousands separators and two decimals.
        assertArrayEquals(new String[]{"637,000.00", "142,500.00"}, home.amountTexts);
    }

    @Test
    public void approvedTypeListsItsDocuments() throws Exception {
        GetApprovedDocList documents = openType(home(), "Purchase Order");
        ListView list = documents.findViewById(R.id.pending_doc_list);
        assertEquals("Purchase Order", text(documents, R.id.type_text));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("PO/26/008", row(list, 0, R.id.contain_text1));
        // row reads column text from the view the adapter builds for a position, so rows are
        // checked the way the list binds them.
        assertEquals("08/10/2026", row(list, 1, R.id.contain_text2));
    }

    @Test
    public void cancellingAnApprovalMakesTheDocumentPendingAgain() throws Exception {
        ApprovedDocDtl document = openDocument(openType(home(), "Work Order"), 0);
        assertEquals("WO/26/002", text(document, R.id.doc_no_text));
        assertEquals("kiran", text(document, R.id.created_by_text));
        assertEquals("Waterproofing, terrace", text(document, R.id.particulars_text));
        assertEquals("142,500.00", text(document, R.id.amount_text));
        assertEquals("19/10/2026", text(document, R.id.last_approval_text));
        // The remarks field starts filled with the remark given at approval, so the test
        // overwrites it before cancelling.
        assertEquals("Go ahead", text(document, R.id.remarks_edit));

        AppRun.type(document, R.id.remarks_edit, "Approved by mistake");
        // Cancelling asks for confirmation first; only the positive button sends the request, and
        // its result arrives later as a second dialog, hence the waitFor on that dialog's message.
        AppRun.click(document, R.id.btn_delete);
        assertEquals("Are you sure?", AppRun.message(AppRun.dialog()));
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        AppRun.waitFor(() -> "success".equals(AppRun.message(AppRun.dialog())));
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        Home home = AppRun.next(document, Home.class);
        AppRun.waitFor(() -> home.typeEntry != null);
        // With its only approved document cancelled, the work-order type drops out of the Home
        // summary entirely.
        assertArrayEquals(new String[]{"Purchase Order"}, home.typeEntry);

        PendingApprovals pending = (PendingApprovals) app.launch();
        AppRun.waitFor(() -> pending.typeEntry != null);
        // The pending summary shows five types per page; the work order sits on the second page,
        // which holds two types once it is pending again.
        AppRun.click(pending, R.id.btn_next);
        AppRun.waitFor(() -> pending.typeEntry != null && pending.typeEntry.length == 2);
        // Looked up by name rather than position, so the check does not depend on the order of the
        // page.
        assertEquals("2", pending.toecnt[Arrays.asList(pending.typeEntry).indexOf("Work Order")]);
    }

    @Test
    public void approvedDocumentRefusesEmptyRemarksPicksDatesAndOpensAttachments() throws Exception {
        ApprovedDocDtl document = openDocument(openType(home(), "Purchase Order"), 0);
        AppRun.type(document, R.id.remarks_edit, "");
        AppRun.click(document, R.id.btn_delete);
        // The empty remark is refused only after the confirmation is accepted, and it is refused
        // with a toast instead of a request.
        AppRun.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please Enter Remarks", ShadowToast.getTextOfLatestToast());

        AppRun.click(document, R.id.approval_date_edit);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 11 picks month 12; the field then shows day, month
        // and a two-digit year.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the picker's button posts to the main looper, including the one that
        // writes the chosen date into the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/12/26", text(document, R.id.approval_date_edit));

        // Entry 0 of f_name is the spinner's prompt, so real attachments start at 1, and selecting
        // 1 opens the first file.
        assertArrayEquals(new String[]{"Select Attachment", "po-26-008-quote.txt"}, document.f_name);
        ((Spinner) document.findViewById(R.id.attachmentsp)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        AttchmentShow show = AppRun.next(document, AttchmentShow.class);
        assertEquals("https://" + app.host + "/farvisionmobileapp/po-26-008-quote.txt",
                shadowOf((WebView) show.findViewById(R.id.wv1)).getLastLoadedUrl());
    }

    @Test
    public void historyListsTheDecisionsInOrder() throws Exception {
        ApprovedDocDtl document = openDocument(openType(home(), "Purchase Order"), 1);
        AppRun.click(document, R.id.history);
        History history = AppRun.next(document, History.class);
        ListView levels = history.findViewById(R.id.history_list);
        AppRun.waitFor(() -> levels.getAdapter() != null);
        assertEquals("PO/26/009", text(history, R.id.doc_num));
        assertEquals(2, levels.getAdapter().getCount());
        assertEquals("meena", row(levels, 0, R.id.contain_text4));
        assertEquals("12/10/2026", row(levels, 1, R.id.contain_text2));
        assertEquals("Approved", row(levels, 1, R.id.contain_text3));
        assertEquals("Approved as budgeted", row(levels, 1, R.id.contain_text5));

        // In the approved flow the shared dcpglob flag reads "no", and History's main button goes
        // back to ApprovedDocDtl instead of the pending detail screen.
        AppRun.click(history, R.id.main);
        assertEquals("no", new dcpglob().getIspending());
        AppRun.next(history, ApprovedDocDtl.class);
    }

    @Test
    public void previewShowsTheDecodedPage() throws Exception {
        ApprovedDocDtl document = openDocument(openType(home(), "Purchase Order"), 1);
        AppRun.click(document, R.id.preview);
        PreView preview = AppRun.next(document, PreView.class);
        WebView page = preview.findViewById(R.id.webview);
        AppRun.waitFor(() -> shadowOf(page).getLastLoadData() != null);
        assertEquals("Purchase Order", text(preview, R.id.type_entry));
        // The preview page is handed to the WebView as Base64 data, and decoding it as UTF-8 gives
        // back the HTML; passing html as the assertion message prints the whole page when a check
        // fails.
        String html = new String(Base64.decode(shadowOf(page).getLastLoadData().data, Base64.DEFAULT), "UTF-8");
        assertTrue(html, html.contains("<td>Document No</td><td>PO/26/009</td>"));
        assertTrue(html, html.contains("<td>Particulars</td><td>Ready-mix concrete M25, 60 m3</td>"));
    }
}
