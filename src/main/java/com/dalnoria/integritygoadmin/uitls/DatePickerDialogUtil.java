/*
 * Shows date picker dialogs with confirm, cancel and a third neutral button, and hands the chosen
 * date to a caller's callback. The static variant returns a Calendar through SelectDateCallback
 * and adds the third button only when its label is non-empty. The two instance variants return a
 * yyyy-MM-dd string through DatePickerClak, built by getDate from the picker's fields when confirm
 * is pressed. Every button handler dismisses its own dialog after running any callback.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogUtil {

  /**
   * Listener for the instance dialogs: getdate receives the confirmed date as yyyy-MM-dd, and
   * getCler is called with no date when the neutral button is pressed.
   */
  public interface DatePickerClak {
    public void getdate(String date);
    public void getCler();
  }

  /**
   * Listener for showSelectDateDialog: onDateSelect receives the confirmed date, and onOptionClick
   * reports a press of the optional third button.
   */
  public interface SelectDateCallback {

    void onDateSelect(Calendar calendar);

    void onOptionClick();
  }

  @SuppressLint("NewApi")
  public static void showSelectDateDialog(
          Context context,
          String optionText,
          Calendar calendar,
          SelectDateCallback callback) {
    final DatePickerDialog datePicker =
            new DatePickerDialog(context);
    // The calendar must not be null and only seeds the starting year, month and day; its time of
    // day is ignored.
    datePicker.updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));

    datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, "確定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        if (callback != null) {
          // Starts from the current moment and overwrites only year, month and day, so the
          // returned Calendar keeps the current time of day; Calendar and DatePicker both number
          // months from 0, so the month is copied unchanged.
          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.YEAR, datePicker.getDatePicker().getYear());
          calendar.set(Calendar.MONTH, datePicker.getDatePicker().getMonth());
          calendar.set(Calendar.DATE, datePicker.getDatePicker().getDayOfMonth());
          callback.onDateSelect(calendar);
        }
        datePicker.dismiss();
      }
    });
    datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        datePicker.dismiss();
      }
    });
    // With no label there is no neutral button, so onOptionClick cannot fire.
    if (!TextUtils.isEmpty(optionText)) {
      datePicker.setButton(DatePickerDialog.BUTTON_NEUTRAL, optionText, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
          if (callback != null) {
            callback.onOptionClick();
          }
          datePicker.dismiss();
        }
      });
    }
    datePicker.show();
  }

  /**
   * calendar only seeds the picker's initial date; the result is read back from the picker on
   * confirm.
   */
  public void showDatePickerBtnDialog(Activity activity, final DatePickerClak pickerClak, Calendar calendar) {

    final String[] date = new String[1];
    Date now = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    final String dateNowStr = sdf.format(now);//当前时间

    final DatePickerDialog picker = new DatePickerDialog(activity,

            new DatePickerDialog.OnDateSetListener() {
              public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                monthOfYear = monthOfYear + 1;
                String monthStr;
                String dayStr;
                if (monthOfYear < 10) {
                  monthStr = "0" + monthOfYear;
                } else {
                  monthStr = "" + monthOfYear;
                }

                if (dayOfMonth < 10) {
                  dayStr = "0" + dayOfMonth;
                } else {
                  dayStr = "" + dayOfMonth;
                }
                date[0] = year + "-" + monthStr + "-" + dayStr;
              }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
    );
    // A back press or a tap outside closes the dialog without calling either callback method.
    picker.setCancelable(true);
    picker.setCanceledOnTouchOutside(true);
    picker.setButton(DatePickerDialog.BUTTON_POSITIVE, "確定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Log.d("Picker", "Correct behavior!");
        //此时如果时间为默认值，那么日期设置为当前日期
        if (date[0] == null || date[0].equals("")) {
          date[0] = dateNowStr;
        }
        // getDate reads the picker's current fields, so the date showing when confirm is pressed
        // is what getdate receives.
        pickerClak.getdate(getDate(picker));
        picker.dismiss();
      }
    });
    picker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Log.d("Picker", "Cancel!");
        picker.dismiss();
      }
    });
    picker.setButton(DatePickerDialog.BUTTON_NEUTRAL, "全部日期", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        pickerClak.getCler();
        picker.dismiss();
      }
    });
    picker.show();
  }

  /**
   * Same flow as the three-argument version, but the neutral button is labelled with mes instead
   * of a fixed text.
   */
  public void showDatePickerBtnDialog(Activity activity, final DatePickerClak pickerClak, Calendar calendar, String mes) {

    final String[] date = new String[1];
    Date now = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    final String dateNowStr = sdf.format(now);//当前时间

    final DatePickerDialog picker = new DatePickerDialog(activity,

            new DatePickerDialog.OnDateSetListener() {
              public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                monthOfYear = monthOfYear + 1;
                String monthStr;
                String dayStr;
                if (monthOfYear < 10) {
                  monthStr = "0" + monthOfYear;
                } else {
                  monthStr = "" + monthOfYear;
                }

                if (dayOfMonth < 10) {
                  dayStr = "0" + dayOfMonth;
                } else {
                  dayStr = "" + dayOfMonth;
                }
                date[0] = year + "-" + monthStr + "-" + dayStr;
              }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
    );
    picker.setCancelable(true);
    picker.setCanceledOnTouchOutside(true);
    picker.setButton(DatePickerDialog.BUTTON_POSITIVE, "確定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Log.d("Picker", "Correct behavior!");
        //此时如果时间为默认值，那么日期设置为当前日期
        if (date[0] == null || date[0].equals("")) {
          date[0] = dateNowStr;
        }

        pickerClak.getdate(getDate(picker));
        picker.dismiss();
      }
    });
    picker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Log.d("Picker", "Cancel!");
        picker.dismiss();
      }
    });
    picker.setButton(DatePickerDialog.BUTTON_NEUTRAL, mes, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        pickerClak.getCler();
        picker.dismiss();
      }
    });
    picker.show();
  }


  // 以 yyyy-MM-dd 格式返回选择的日期
  private String getDate(DatePickerDialog picker) {
    DatePicker datePicker = picker.getDatePicker();
    int y = datePicker.getYear();
    int mo = datePicker.getMonth();
    int d = datePicker.getDayOfMonth();
    String moStr = "";
    String dStr = "";
    // DatePicker months run from 0 to 11, hence the +1; month and day are zero-padded, so month
    // index 2 and day 5 give -03-05.
    mo = mo + 1;
    if (mo < 10) {
      moStr = "0" + mo;
    } else {
      moStr = "" + mo;
    }

    if (d < 10) {
      dStr = "0" + d;
    } else {
      dStr = "" + d;
    }


    return (y + "-" + moStr + "-" + dStr);

  }
}
