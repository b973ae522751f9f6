// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import static com.dalnoria.integritygoadmin.server.BackendServer.fail;
import static com.dalnoria.integritygoadmin.server.BackendServer.map;
import static com.dalnoria.integritygoadmin.server.BackendServer.ok;
import static com.dalnoria.integritygoadmin.server.BackendServer.png;

import com.dalnoria.integritygoadmin.server.BackendServer.Auth;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Sign-up and check-in records and their monthly analysis (from the Home tab's "project_joins"),
 * the clock-in QR code, the staff's clock-in statistics against the late time, and the ranking of
 * customers by videos watched. Clock-in dates are "yyyy-MM-dd" or "today±N".
 */
class RecordsApi {

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("api/admin/applyRecord.php", Auth.TOKEN, r -> page(r, "pageNo", Integer.parseInt(r.get("pageSize")),
                joins(store, r, j -> r.get("signup_date").isEmpty() || r.get("signup_date").equals(iso(j.get("date")))),
                j -> row(store, j, "signup_date", j.get("date"), "signup_time", j.get("time"))));
        server.route("api/admin/checkinRecord.php", Auth.TOKEN, r -> page(r, "pageNo", Integer.parseInt(r.get("pageSize")),
                joins(store, r, j -> r.get("checkin_status").equals("all") || r.get("checkin_status").equals(j.get("status") == null ? "0" : "1")),
                j -> {
                    String[] at = j.get("status") == null ? new String[]{"", ""} : String.valueOf(j.get("checkin")).split(" ");
                    return row(store, j, "checkin_date", at[0], "checkin_time", at[1], "event_status", j.get("status") == null ? "未簽到" : "已簽到");
                }));
        // Registrations for the year's activities month by month, and the share of them checked in.
        server.route("api/admin/analysis.php", Auth.NONE, r -> {
            List<Map<String, String>> totals = new ArrayList<>(), rates = new ArrayList<>();
            List<Map<String, Object>> joins = joins(store, null, j -> true);
            for (int month = 1; month <= 12; month++) {
                String prefix = String.format("%s-%02d", r.get("year"), month);
                int total = 0, checked = 0;
                for (Map<String, Object> j : joins) {
                    if (iso(project(store, j).get("projectdate")).startsWith(prefix)) {
                        total++;
                        checked += j.get("status") == null ? 0 : 1;
                    }
                }
                totals.add(Map.of("total", String.valueOf(total)));
                rates.add(Map.of("rate", total == 0 ? "0" : String.valueOf((double) checked / total)));
            }
            return ok("totalList", totals, "rateList", rates);
        });
        server.route("api/admin/V1/clock/getQrCode_v1.php", Auth.SIGN, r -> {
            String day = LocalDate.parse(r.get("sign_in_date")).toString();
            BitMatrix matrix = new QRCodeWriter().encode(day, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
                }
            }
            return ok("base64", Base64.getEncoder().encodeToString(png(image)));
        });
        server.route("api/admin/V1/clock/getLateTime.php", Auth.SIGN, r -> ok("late_time", lateTime(store)));
        server.route("api/admin/V1/clock/settingLateTime.php", Auth.SIGN, r -> {
            store.list("clock_settings").get(0).put("late_time", r.get("late_time"));
            return ok();
        });
        // Every member is a row of the day: not clocked in, on time, or after the late time.
        server.route("api/admin/V1/clock/getClockInStatistics.php", Auth.SIGN, r -> {
            String day = LocalDate.parse(r.get("filter_date")).toString(), late = lateTime(store);
            List<Object[]> people = new ArrayList<>();
            int clock = 0, lates = 0;
            for (Map<String, Object> member : store.list("staff")) {
                String name = String.valueOf(member.get("customer_name")), time = "";
                for (Map<String, Object> in : store.list("clock_ins")) {
                    String on = String.valueOf(in.get("date"));
                    if (member.get("customer_id").equals(in.get("customer_id"))
                            && day.equals(on.startsWith("today") ? LocalDate.now().plusDays(Long.parseLong(on.substring(5))).toString() : on)) {
                        time = String.valueOf(in.get("time")).substring(0, 5);
                    }
                }
                int type = time.isEmpty() ? 0 : time.compareTo(late) > 0 ? 2 : 1;
                clock += type > 0 ? 1 : 0;
                lates += type == 2 ? 1 : 0;
                if (name.contains(r.get("filter_name"))) {
                    people.add(new Object[]{name, time, type});
                }
            }
            int column = List.of("c.firstname", "ctci.sign_in_date", "ctci.type").indexOf(r.get("filter_sort"));
            if (column >= 0) {
                Comparator<Object[]> by = Comparator.comparing(p -> (Comparable) p[column]);
                people.sort(r.get("filter_order").equals("DESC") ? by.reversed() : by);
            }
            Map<String, Object> answer = page(r, "page", 20, people, p -> {
                int type = (Integer) p[2];
                return Map.of("name", p[0], "time", type == 0 ? "--" : p[1], "status", new String[]{"未打卡", "準時", "遲到"}[type],
                        "color", new String[]{"999999", "4CAF50", "F44336"}[type]);
            });
            answer.put("data", answer.remove("List"));
            answer.put("total", String.valueOf(store.list("staff").size()));
            answer.put("clock", String.valueOf(clock));
            answer.put("late", String.valueOf(lates));
            return answer;
        });
        // Customers by the number of different videos they watched, most first.
        server.route("api/admin/studyRecord.php", Auth.NONE, r -> {
            if (store.find("admins", "id", r.get("id")) == null) {
                return fail("用戶不存在");
            }
            Map<String, Set<Object>> watched = new LinkedHashMap<>();
            for (Map<String, Object> s : store.list("study_records")) {
                watched.computeIfAbsent(customer(store, s.get("customer_id")), k -> new HashSet<>()).add(s.get("video"));
            }
            List<Map<String, String>> ranking = new ArrayList<>();
            watched.forEach((name, videos) -> ranking.add(Map.of("customer_name", name, "total", String.valueOf(videos.size()))));
            ranking.sort(Comparator.comparing(m -> -Integer.parseInt(m.get("total"))));
            return ok("List", ranking);
        });
    }

    /** A "dd/MM/yyyy" date as "yyyy-MM-dd". */
    private static String iso(Object dmy) {
        return LocalDate.parse(String.valueOf(dmy), HomeApi.DMY).toString();
    }

    private static String lateTime(Store store) {
        return String.valueOf(store.list("clock_settings").get(0).get("late_time"));
    }

    private static String customer(Store store, Object id) {
        return String.valueOf(store.find("project_customers", "customer_id", id).get("customer_name"));
    }

    private static Map<String, Object> project(Store store, Map<String, Object> join) {
        return store.find("projects", "product_id", join.get("product_id"));
    }

    /**
     * Registrations (not cancelled) matching the request's type, activity date and search (when
     * given) and the filter, newest sign-up first.
     */
    private static List<Map<String, Object>> joins(Store store, BackendServer.Request r, Predicate<Map<String, Object>> filter) {
        HomeApi.projects(store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : store.list("project_joins")) {
            Map<String, Object> p = project(store, j);
            String text = p.get("projectname") + " " + customer(store, j.get("customer_id"));
            if (!"1".equals(j.get("cancel")) && filter.test(j) && (r == null
                    || (r.get("category").isEmpty() || r.get("category").equals(p.get("projecttype")))
                    && (r.get("event_date").isEmpty() || r.get("event_date").equals(iso(p.get("projectdate"))))
                    && text.contains(r.get("search")))) {
                out.add(j);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> j) -> iso(j.get("date")) + j.get("time")).reversed());
        return out;
    }

    /** A record row: the customer, the activity, then the given key/value pairs. */
    private static Map<String, Object> row(Store store, Map<String, Object> join, Object... keyValues) {
        Map<String, Object> p = project(store, join), m = new LinkedHashMap<>();
        m.put("customer_name", customer(store, join.get("customer_id")));
        m.put("event_name", p.get("projectname"));
        m.put("event_date", p.get("projectdate"));
        m.put("event_week", HomeApi.week(HomeApi.date(p)));
        m.put("event_time", p.get("projecttime"));
        m.put("image", p.get("image"));
        m.putAll(map(keyValues));
        return m;
    }

    /** The asked page (from 1) of the rows, each made by the function, under "List". */
    private static <T> Map<String, Object> page(BackendServer.Request r, String pageField, int size, List<T> rows,
                                                Function<T, Map<String, Object>> make) {
        return ok("List", BackendServer.page(rows, r.num(pageField), size).stream().map(make).collect(Collectors.toList()));
    }
}
