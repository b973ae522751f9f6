/*
 * Tests the video management screens: the list and its category tabs, the search screen, adding a
 * video with its cover and file uploaded, copying a video and editing one. Each test starts from
 * videos(), which waits for three videos and three tabs. The store on the fake server is then
 * checked to show what each save sent.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.dialog.CommonSelectDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/** 視頻管理: the list by category, search, and adding, copying and editing a video. */
public class VideoManageActivityTest extends ManageTestCase {

    /**
     * Waits for both the video rows and the category tabs, so a test can tap either straight away.
     */
    private VideoManageActivity videos() {
        login();
        VideoManageActivity a = start(VideoManageActivity.class);
        waitFor(() -> count(a.findViewById(R.id.recycler_view)) == 3 && count(a.findViewById(R.id.recycler_tab)) == 3);
        return a;
    }

    /**
     * Takes the first "|" field of each row, which is the title, and ends each with ';' so that an
     * empty list gives "".
     */
    private static String titles(View list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            out.append(rowText(list, i).split("\\|")[0]).append(';');
        }
        return out.toString();
    }

    @Test
    public void listsByCategoryAndSearches() {
        VideoManageActivity a = videos();
        View list = a.findViewById(R.id.recycler_view);
        assertEquals("電話邀約技巧;危疾保險要點;儲蓄計劃簡介;", titles(list));
        assertEquals("電話邀約技巧|上載日期:\t\t2026-12-01|播放|複製|編輯", rowText(list, 0));
        // The second tab narrows the list to that category's two videos.
        click(row(a.findViewById(R.id.recycler_tab), 1), "產品介紹");
        waitFor(() -> count(list) == 2);
        assertEquals("危疾保險要點;儲蓄計劃簡介;", titles(list));

        click(a.findViewById(R.id.iv_search));
        SearchVideoActivity search = start(SearchVideoActivity.class, nextStarted());
        View found = search.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) == 3);
        // Typing alone filters the search results, with no search action.
        type(search, R.id.et_search, "保險");
        waitFor(() -> count(found) == 1);
        assertEquals("危疾保險要點;", titles(found));
    }

    @Test
    public void addsVideoWithUploadedCoverAndFile() throws Exception {
        // The storage permission is granted before the add flow, which picks files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoManageActivity a = videos();
        click(a.findViewById(R.id.iv_add));
        EditVideoActivity edit = next(a, EditVideoActivity.class);
        assertEquals("新增", text(edit, R.id.tv_title));
        // The date defaults to today in dd/MM/yyyy.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(edit, R.id.tv_time));
        click(edit.findViewById(R.id.tv_save));
        // Save checks run in order (title, type, cover, video), and each stops at the first gap
        // with a toast.
        assertTrue(ShadowToast.showedToast("請輸入標題"));
        type(edit, R.id.et_title, "理財入門");
        click(edit.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("請選擇類型"));
        click(edit.findViewById(R.id.tv_type));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonSelectDialog);
        pick("銷售技巧");
        click(edit.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("請上傳封面"));

        click(edit.findViewById(R.id.iv_logo));
        // Choosing the album leads to a file picker, which pickFile answers.
        pick("相冊");
        byte[] cover = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        pickFile(edit, "cover.jpg", cover);
        waitForToast("上傳圖片成功");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_delete).getVisibility());
        click(edit.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("請上傳視頻或輸入視頻連接"));
        type(edit, R.id.et_video, "abc");
        click(edit.findViewById(R.id.tv_save));
        // A link such as "abc" passes the local checks and asks for confirmation. Only after that
        // is it rejected as badly formed.
        confirm();
        waitForToast("視頻連接格式不正確");

        click(edit.findViewById(R.id.tv_video));
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        // The video picker asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pickFile(edit, "clip.mp4", video).getAction());
        waitForToast("上傳視頻成功");
        click(edit.findViewById(R.id.tv_save));
        confirm();
        waitForToast("視頻保存成功");
        back(edit, a);
        // A new video appears first in the list.
        waitFor(() -> titles(a.findViewById(R.id.recycler_view)).startsWith("理財入門;"));

        Map<String, Object> stored = server.store.find("videos", "video_name", "理財入門");
        // The chosen type is stored as its category id.
        assertEquals("2", stored.get("video_cateid"));
        // The date is stored as yyyy-MM-dd even though the screen shows dd/MM/yyyy.
        assertEquals(LocalDate.now().toString(), stored.get("video_date"));
        // The cover is stored as a name under uploads/, while the video path is a full URL.
        try (InputStream in = new URL(server.url() + "uploads/" + stored.get("video_img")).openStream()) {
            assertArrayEquals(cover, in.readAllBytes());
        }
        try (InputStream in = new URL((String) stored.get("video_path")).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
    }

    @Test
    public void copiesAndEditsVideo() {
        VideoManageActivity a = videos();
        View list = a.findViewById(R.id.recycler_view);
        click(row(list, 2).findViewById(R.id.tv_copy));
        EditVideoActivity copy = next(a, EditVideoActivity.class);
        // A copy opens in add mode, filled from the source row: title, type, date and video.
        waitFor(() -> text(copy, R.id.et_title).equals("儲蓄計劃簡介"));
        assertEquals("新增", text(copy, R.id.tv_title));
        assertEquals("產品介紹", text(copy, R.id.tv_type));
        assertEquals("02/11/2026", text(copy, R.id.tv_time));
        assertEquals("saving.mp4", text(copy, R.id.tv_video_delete));
        type(copy, R.id.et_title, "儲蓄計劃簡介（粵語）");
        click(copy.findViewById(R.id.tv_save));
        confirm();
        waitForToast("視頻保存成功");
        back(copy, a);
        waitFor(() -> count(list) == 4);
        Map<String, Object> copied = server.store.find("videos", "video_name", "儲蓄計劃簡介（粵語）");
        // The copy keeps the source's cover and video rather than uploading new ones.
        assertEquals("cover.png", copied.get("video_img"));
        assertEquals("https://media.example.com/videos/saving.mp4", copied.get("video_path"));

        click(row(list, 0).findViewById(R.id.tv_edit));
        EditVideoActivity edit = next(a, EditVideoActivity.class);
        waitFor(() -> text(edit, R.id.et_title).equals("電話邀約技巧"));
        assertEquals("編輯", text(edit, R.id.tv_title));
        type(edit, R.id.et_remark, "新人培訓第二課");
        click(edit.findViewById(R.id.tv_status_on));
        // Clears earlier toasts, because the copy's save already showed the same success text that
        // is awaited below.
        ShadowToast.reset();
        click(edit.findViewById(R.id.tv_save));
        confirm();
        waitForToast("視頻保存成功");
        // Video 3 is the first row. The count stays at 4, so editing updates the record instead of
        // adding one.
        Map<String, Object> edited = server.store.find("videos", "video_id", "3");
        assertEquals("新人培訓第二課", edited.get("video_description"));
        assertEquals("1", edited.get("video_status"));
        assertEquals(4, server.store.list("videos").size());
    }
}
