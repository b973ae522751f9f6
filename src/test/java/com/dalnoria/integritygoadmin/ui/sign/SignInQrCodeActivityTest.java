/*
 * Opens the clock-in QR screen from the login screen's sign-in icon without logging in. It checks
 * that the code decodes to the ISO date of the selected day, whether that day is tapped in the
 * date strip or picked in the date dialog. The strip lists the 61 earlier days, then the chosen
 * day and the days after it.
 */
package com.dalnoria.integritygoadmin.ui.sign;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.RecordsTestCase;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The clock-in QR code of a chosen day, opened from the login screen without logging in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInQrCodeActivityTest extends RecordsTestCase {

    @Test
    public void showsTheCodeOfTheDayTappedOrPicked() {
        click(start(LoginActivity.class).findViewById(R.id.iv_sign_in));
        SignInQrCodeActivity qr = next(SignInQrCodeActivity.class);
        assertEquals("打卡二維碼", text(qr, R.id.tv_title));
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        LocalDate today = LocalDate.now();
        // The code holds the day as an ISO date, so decoding it gives LocalDate's toString text.
        waitFor(() -> today.toString().equals(decode(code)));

        RecyclerView strip = qr.findViewById(R.id.title_recycler);
        // 61 earlier days, then 15 more starting at today, which sits at position 61.
        assertEquals(61 + 15, count(strip));
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd/MM")), text(strip.findViewHolderForAdapterPosition(61).itemView, R.id.day_text));
        // Position 62 is tomorrow; tapping it both re-renders the code and marks the item
        // selected.
        click(strip.findViewHolderForAdapterPosition(62).itemView);
        waitFor(() -> today.plusDays(1).toString().equals(decode(code)));
        assertEquals(true, strip.findViewHolderForAdapterPosition(62).itemView.findViewById(R.id._layout).isSelected());

        click(qr.findViewById(R.id.right_layout));
        pickDate(today.plusDays(30), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> today.plusDays(30).toString().equals(decode(code)));
        // Picking a day 30 ahead lengthens the strip by 30, so the picked day keeps 14 days after
        // it.
        assertEquals(61 + 30 + 15, count(strip));

        click(qr.findViewById(R.id.right_layout));
        // Sixty-two days back is below the limit; the toast names the limit and the code keeps the
        // earlier pick.
        pickDate(today.minusDays(62), DialogInterface.BUTTON_POSITIVE);
        waitForToast("不能選擇低於" + today.minusDays(61).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "的日期");
        assertEquals(today.plusDays(30).toString(), decode(code));
    }
}
