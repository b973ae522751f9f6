/*
 * Covers the activity details screen: its header and the signed and unsigned lists with their tab
 * highlighting. It also covers check-in by camera scan and by tapping a phone number, the QR code
 * for the activity, and the summary screen. Check-ins are verified in the stub server's
 * project_joins rows.
 */
package com.dalnoria.integritygoadmin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.HomeTestCase;
import com.dalnoria.integritygoadmin.ui.QRCodeActivity;
import com.dalnoria.integritygoadmin.ui.SummaryActivity;
import com.dalnoria.integritygoadmin.zxing.activity.CaptureActivity;
import com.dalnoria.integritygoadmin.zxing.utils.CodeUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class AcDetailsActivityTest extends HomeTestCase {

    private Map<String, Object> join(Object product, String customer) {
        // The join row for this product and customer. The final get throws if no such row exists,
        // which fails the test.
        return server.store.list("project_joins").stream()
                .filter(j -> j.get("product_id").equals(product) && j.get("customer_id").equals(customer)).findFirst().get();
    }

    /** Whether the tab of this id is the one highlighted, and the other not. */
    private static boolean highlighted(AcDetailsActivity d, int tab, int other) {
        return d.findViewById(tab).isSelected() && !d.findViewById(other).isSelected();
    }

    @Test
    public void showsDetailsAndSwitchesLists() {
        AcDetailsActivity d = details("家庭理財講座");
        View list = d.findViewById(R.id.recycler_view);
        // The header counts are checked together with the hint above the date column, which reads
        // 簽到時間 while the signed tab is active.
        assertEquals("家庭理財講座|" + day(0) + " 00:00~23:59|中環皇后大道中1號|30|3|2|簽到時間",
                String.join("|", text(d, R.id.tv_title), text(d, R.id.tv_time), text(d, R.id.tv_address),
                        text(d, R.id.sum_text), text(d, R.id.signed_text), text(d, R.id.unsigned_text), text(d, R.id.single_date_hint)));
        assertEquals("01|李小明|91230001|" + day(0).substring(0, 10) + " 00:00", rowText(list, 0));
        // A late sign-in row carries an extra column with the lateness in minutes.
        assertEquals("02|張美玲|91230002|" + day(0).substring(0, 10) + " 09:20|遲到時間(20分鐘)", rowText(list, 1));
        assertTrue(highlighted(d, R.id.signed_btn, R.id.unSigned_btn));

        click(d, R.id.unSigned_btn);
        assertTrue(highlighted(d, R.id.unSigned_btn, R.id.signed_btn));
        assertEquals("報名時間", text(d, R.id.single_date_hint));
        assertEquals(1, count(list));
        // Unsigned rows show the registration time with the date and time on separate lines, and
        // the column hint changes to 報名時間.
        assertEquals("01|王志強|91230003|" + day(-1).substring(0, 10) + "\n16:05", rowText(list, 0));

        d = details("新人培訓課程");
        // An activity with no sign-ins opens on the unsigned tab, and its signed tab shows the
        // empty message.
        assertEquals("報名時間", text(d, R.id.single_date_hint));
        assertEquals("01|黃淑儀|91230005|" + day(-1).substring(0, 10) + "\n11:00", rowText(d.findViewById(R.id.recycler_view), 0));
        click(d, R.id.signed_btn);
        assertEquals("暫無已簽到人員", text(d, R.id.null_text));
    }

    /** Scans the QR code of the text with the camera of the scan screen the details screen opens. */
    private void scan(AcDetailsActivity d, String text) throws Exception {
        click(d, R.id.layout_scan);
        Intent request = started(CaptureActivity.class);
        CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // The scan screen's camera is reached through its private field so that the test can set a
        // 500 × 500 preview size.
        Camera camera = ReflectionHelpers.getField(c, "mCamera");
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(500, 500);
        camera.setParameters(p);
        int[] pixels = new int[500 * 500];
        CodeUtils.createCode(c, text).getPixels(pixels, 0, 500, 0, 0, 500, 500);
        // An NV21 frame of 500 × 500 holds 250000 luma bytes plus half as many chroma bytes: 500 ×
        // 750 = 375000. Each luma byte is the low byte of an ARGB pixel of the drawn code, and the
        // chroma bytes are filled with the neutral value 128.
        byte[] nv21 = new byte[500 * 750];
        for (int i = 0; i < nv21.length; i++) {
            nv21[i] = (byte) (i < pixels.length ? pixels[i] : 128);
        }
        // Feeding the frame to the preview callback makes the scan screen decode it and finish
        // with a result. That result is then delivered to the details screen as if returned from
        // the started request.
        shadowOf(camera).invokePreviewCallback(nv21);
        ShadowActivity shadow = shadowOf(c);
        assertTrue(c.isFinishing());
        shadowOf(d).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void checksInByScanOrSaysWhyNot() throws Exception {
        AcDetailsActivity d = details("家庭理財講座");
        click(d, R.id.layout_scan);
        // The camera permission is refused twice, and the refusal toast is awaited after the
        // second refusal.
        d.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        click(d, R.id.layout_scan);
        d.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("您拒絕了權限，無法打開相機");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(d, "{\"cus_id\":\"503\"}");
        waitForToast("簽到成功！");
        waitFor(() -> text(d, R.id.unsigned_text).equals("3"));
        assertEquals(3, count(d.findViewById(R.id.recycler_view)));
        // Scanning customer 503 stamps its join with today's date as the check-in.
        assertTrue(String.valueOf(join("101", "503").get("checkin")).startsWith(day(0).substring(0, 10)));

        scan(d, "{\"cus_id\":\"503\"}");
        // A repeat scan of 503 is refused as already signed in. Customer 504 is refused as having
        // cancelled.
        waitForToast("此客戶已經簽到");
        scan(d, "{\"cus_id\":\"504\"}");
        waitForToast("此用戶已經取消了該課程，簽到失敗");
    }

    @Test
    public void checksInByPhone() {
        AcDetailsActivity d = details("家庭理財講座");
        click(d, R.id.unSigned_btn);
        // On the unsigned tab, tapping a customer's phone number asks for confirmation before
        // checking that customer in.
        tap(d, "91230003");
        choose("確定");
        waitForToast("簽到成功！");
        waitFor(() -> text(d, R.id.null_text).equals("暫無未簽到人員"));
        assertEquals("3", text(d, R.id.unsigned_text));
        assertTrue(join("101", "503").containsKey("checkin"));
    }

    @Test
    public void showsQrCode() throws Exception {
        AcDetailsActivity d = details("新人培訓課程");
        click(d, R.id.layout_qr_code);
        QRCodeActivity q = opened(QRCodeActivity.class);
        assertEquals("新人培訓課程|" + day(3) + " 10:00~12:00", text(q, R.id.title_text) + "|" + text(q, R.id.massage_text));
        Bitmap qr = ((BitmapDrawable) ((ImageView) q.findViewById(R.id.qrcode_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The image on the QR screen is decoded with the ZXing reader. Its text must be the JSON
        // carrying the admin id and product 102.
        assertEquals("{\"admin_id\":\"1\",\"product_id\":\"102\"}", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        click(q, R.id.back_img);
        assertTrue(q.isFinishing());
    }

    @Test
    public void showsSummaryOrSaysWhyNot() {
        AcDetailsActivity d = details("家庭理財講座");
        click(d, R.id.tv_summary);
        SummaryActivity s = opened(SummaryActivity.class);
        assertTrue(text(s, R.id.tv_content), text(s, R.id.tv_content).contains("報名：3 人\n已簽到：2 人（遲到 1 人）\n未簽到：1 人"));

        // After the project is removed from the store, the summary request is refused with a
        // toast.
        server.store.list("projects").remove(0);
        click(d, R.id.tv_summary);
        waitForToast("活動不存在");
    }
}
