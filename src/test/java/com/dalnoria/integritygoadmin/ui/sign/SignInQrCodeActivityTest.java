package com.dalnoria.integritygoadmin.ui.sign;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.RecordsTestCase;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.robolectric.Shadows.shadowOf;

/** The clock-in QR code of a chosen day, opened from the login screen without logging in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInQrCodeActivityTest extends RecordsTestCase {

    static String shownCode(ImageView view) {
        return view.getDrawable() == null ? null : decode(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void showsTheCodeOfTheDayTappedOrPicked() {
        start(LoginActivity.class).findViewById(R.id.iv_sign_in).performClick();
        Intent next = nextStarted();
        assertEquals(SignInQrCodeActivity.class.getName(), next.getComponent().getClassName());
        SignInQrCodeActivity qr = start(SignInQrCodeActivity.class, next);
        assertEquals("打卡二維碼", text(qr, R.id.tv_title));
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        LocalDate today = LocalDate.now();
        waitFor(() -> today.toString().equals(shownCode(code)));

        RecyclerView strip = qr.findViewById(R.id.title_recycler);
        assertEquals(61 + 15, count(strip));
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd/MM")), text(strip.findViewHolderForAdapterPosition(61).itemView, R.id.day_text));
        strip.findViewHolderForAdapterPosition(62).itemView.performClick();
        waitFor(() -> today.plusDays(1).toString().equals(shownCode(code)));
        assertEquals(true, strip.findViewHolderForAdapterPosition(62).itemView.findViewById(R.id._layout).isSelected());

        qr.findViewById(R.id.right_layout).performClick();
        pickDate(today.plusDays(30));
        waitFor(() -> today.plusDays(30).toString().equals(shownCode(code)));
        assertEquals(61 + 30 + 15, count(strip));

        qr.findViewById(R.id.right_layout).performClick();
        pickDate(today.minusDays(62));
        waitForToast("不能選擇低於" + today.minusDays(61).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "的日期");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today.plusDays(30).toString(), shownCode(code));
    }
}
