/*
 * Tests adding and editing a candidate in EditCandidateActivity, opened from the candidate tab
 * that VisitTestCase prepares. submitShows is used to check the message each submit produces, so
 * the add test walks through the required fields in order. addAlbumPhoto runs the album pick, the
 * PhotoTailorView crop screen and the upload, passing each activity result back by hand.
 * Afterwards the records in the fake server's store are compared field by field, and the list is
 * refreshed to see the new row.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.VisitTestCase;
import com.dalnoria.integritygoadmin.ui.pictureview.PhotoTailorView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class EditCandidateActivityTest extends VisitTestCase {

    /** Picks an album image, saves it in the tailor screen and waits for its upload. */
    private void addAlbumPhoto(EditCandidateActivity e) throws Exception {
        // Granting read access to the application lets the album path go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File img = new File(e.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A 40 by 30 JPEG in the cache dir gives the album pick a real file to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(e.findViewById(R.id.iv_add));
        // The add icon opens an option list; the album option is picked by its text.
        pick("相冊");
        Intent album = nextStarted();
        // The album must be opened with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The file Uri returned as the album result makes the screen start the crop screen next.
        shadowOf(e).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        Intent tailorIntent = nextStarted();
        // The crop screen is started by hand with the captured intent, and its result goes back
        // with that same intent so the screen can match it.
        PhotoTailorView tailor = start(PhotoTailorView.class, tailorIntent);
        click(tailor.findViewById(R.id.ok_text));
        // The crop screen finishes with its own result code, photoTailor, not RESULT_OK.
        assertEquals(PhotoTailorView.photoTailor, shadowOf(tailor).getResultCode());
        shadowOf(e).receiveResult(tailorIntent, PhotoTailorView.photoTailor, shadowOf(tailor).getResultIntent());
        // The photo shows in the grid only once its upload has finished.
        waitFor(() -> count(e.findViewById(R.id.rv_photos)) == 1);
    }

    @Test
    public void addsACandidateWithPhotoAndFirstFollowUp() throws Exception {
        View tab = candidateTab();
        click(tab.findViewById(R.id.img_add));
        EditCandidateActivity e = next(EditCandidateActivity.class);
        assertEquals("添加應徵者", text(e, R.id.tv_header_title));
        // Waiting for the default stage; inviter and follower are preset to the logged-in user's
        // name.
        waitFor(() -> text(e, R.id.tv_status_follow).equals("邀約"));
        assertEquals("陳大文", text(e, R.id.tv_invitees));
        assertEquals("陳大文", text(e, R.id.tv_follow));
        // Validation order is name, then phone, then age; each submit reports the first field
        // still missing.
        submitShows(e, "請填寫姓名");
        type(e, R.id.et_name, "周小芳");
        submitShows(e, "請填寫電話號碼");
        type(e, R.id.et_phone, "95556666");
        submitShows(e, "請選擇年齡");

        click(e.findViewById(R.id.tv_female));
        choose(e, R.id.tv_year, "30");
        choose(e, R.id.tv_education, "大專");
        choose(e, R.id.tv_income, "20-50萬");
        choose(e, R.id.tv_child, "1");
        type(e, R.id.et_year, "5");
        type(e, R.id.et_job, "設計師");
        click(row(e.findViewById(R.id.rv_marry), 1).findViewById(R.id.tv_name));
        click(row(e.findViewById(R.id.rv_exem), 2).findViewById(R.id.root));
        choose(e, R.id.tv_invitees, "李小明");
        choose(e, R.id.tv_status_follow, "面試");
        type(e, R.id.et_remark, "朋友推薦");
        addAlbumPhoto(e);
        submitShows(e, "添加成功");
        // The screen finishes one second after the success message, so the looper is advanced by
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(e.isFinishing());

        Map<String, Object> c = server.store.find("applicants", "in_name", "周小芳");
        // The stored record mixes shown text (gender, income, job) with codes (education,
        // experience, inviter, district); recruit is "1".
        assertEquals("女|30|2|20-50萬|已婚|1|5|設計師|3|2|2|1", String.join("|", (String) c.get("in_gender"),
                (String) c.get("in_age"), (String) c.get("in_education"), (String) c.get("in_salary"),
                (String) c.get("in_marital_status"), (String) c.get("in_child"), (String) c.get("in_child_age"),
                (String) c.get("in_job"), (String) c.get("exem"), (String) c.get("in_invite"),
                (String) c.get("in_district"), (String) c.get("recruit")));
        Map<String, Object> follow = server.store.find("applicant_follows", "in_id", (String) c.get("in_id"));
        // The first follow-up stores stage step 2 for the interview stage, follower 1 and the
        // remark.
        assertEquals("2|1|朋友推薦", follow.get("status_step") + "|" + follow.get("status_follower") + "|" + follow.get("status_remark"));

        // Back on the list: the new candidate comes first, at its stage, with the uploaded photo.
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        View list = tab.findViewById(R.id.rv_list);
        // The tab already held three candidates, so the total becomes four.
        waitFor(() -> text(tab, R.id.tv_sum).equals("共有4位應徵者"));
        // The row text is also the failure message, so a mismatch prints the actual row.
        assertTrue(rowText(list, 0), rowText(list, 0).startsWith("01|面試|面試時間|" + LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "|姓名|周小芳"));
        View photos = row(list, 0).findViewById(R.id.rv_photos);
        assertEquals(1, count(photos));
        // in_files holds the URL under the fake server's uploads path.
        assertTrue(((String) c.get("in_files")).startsWith(server.url() + "uploads/"));
    }

    @Test
    public void editsACandidateKeepingItsInviter() {
        // Giving candidate 2 a stored file makes the edit screen load one photo.
        server.store.find("applicants", "in_id", "2").put("in_files", server.putFile("p.jpg", new byte[]{1}, "image/jpeg"));
        View tab = candidateTab();
        click(row(tab.findViewById(R.id.rv_list), 2).findViewById(R.id.tv_edit));
        EditCandidateActivity e = next(EditCandidateActivity.class);
        assertEquals("編輯應徵者簡歷", text(e, R.id.tv_header_title));
        // The follow-up section is hidden when editing; only adding records a first follow-up.
        assertTrue(!e.findViewById(R.id.layout_follow).isShown());
        // The three experience options are loaded by then, which the following field checks wait
        // on.
        waitFor(() -> count(e.findViewById(R.id.rv_exem)) == 3);
        assertEquals("李嘉欣", text(e, R.id.et_name));
        assertTrue(text(e, R.id.tv_date).startsWith("10/11/2026"));
        assertEquals("李小明", text(e, R.id.tv_invitees));
        type(e, R.id.et_phone, "98887777");
        assertEquals(1, count(e.findViewById(R.id.rv_photos)));
        // Deleting the only photo leaves in_files empty, as the last field of the expected string
        // shows.
        click(row(e.findViewById(R.id.rv_photos), 0).findViewById(R.id.iv_delete));
        assertEquals(0, count(e.findViewById(R.id.rv_photos)));
        click(row(e.findViewById(R.id.rv_exem), 0).findViewById(R.id.root));

        // A candidate gone from the server: its answer is shown and the screen stays.
        Map<String, Object> c = server.store.find("applicants", "in_id", "2");
        // With the record removed the server refuses the save; putting the same map back lets the
        // next save update it, so c shows the new values.
        server.store.list("applicants").remove(c);
        submitShows(e, "找不到該應徵者");
        assertTrue(!e.isFinishing());
        server.store.list("applicants").add(c);
        submitShows(e, "修改成功");
        // Experience becomes 1 from the first option tapped; inviter and district keep their
        // stored values.
        assertEquals("98887777|1|2|2|李嘉欣|", c.get("in_tel") + "|" + c.get("exem") + "|" + c.get("in_invite") + "|"
                + c.get("in_district") + "|" + c.get("in_name") + "|" + c.get("in_files"));
    }
}
