// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import static com.dalnoria.integritygoadmin.server.BackendServer.fail;
import static com.dalnoria.integritygoadmin.server.BackendServer.map;
import static com.dalnoria.integritygoadmin.server.BackendServer.ok;
import static com.dalnoria.integritygoadmin.server.BackendServer.page;
import static com.dalnoria.integritygoadmin.server.Store.s;

import com.dalnoria.integritygoadmin.server.BackendServer.Auth;
import com.dalnoria.integritygoadmin.server.BackendServer.Request;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Departments, the members' schedule notes counted by week and month, and the help
 * forms. A note's "day" is a whole number of days from today; "calendar_syncs" names the members
 * whose schedule is synced with Google; a member's "bm" is its department's name.
 */
class LiveApi {

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("api/admin/bmlist.php", Auth.SIGN, r -> ok("List", store.list("departments")));
        // Per member of the department: the number of notes of each day of the range, with the notes.
        server.route("api/admin/notesummary_v2.php", Auth.SIGN, r -> {
            List<Map<String, Object>> team = team(store, r.get("filterbm"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : page(team, r.num("page"), Integer.parseInt(r.get("limit")))) {
                List<Map<String, Object>> days = new ArrayList<>();
                for (LocalDate d : days(r)) {
                    List<Map<String, Object>> notes = notes(store, m, d, d);
                    days.add(map("dates", d.toString(), "num", String.valueOf(notes.size()), "details", notes));
                }
                rows.add(map("customer_name", m.get("name"), "googl_status", synced(store, m) ? "1" : "0", "datalist", days));
            }
            return ok("List", rows, "allTeam", String.valueOf(team.size()),
                    "googleTeam", String.valueOf(team.stream().filter(m -> synced(store, m)).count()));
        });
        // Per member (of a department "B" or one member "C"): one row per time slot of the range's
        // notes, each with that slot's note of every day.
        server.route("api/admin/getnotesummary.php", Auth.SIGN, r -> {
            List<Map<String, Object>> people = r.get("filtertype").equals("C")
                    ? store.list("members").stream().filter(m -> s(m, "customer_id").equals(r.get("filtercustomer"))).collect(Collectors.toList())
                    : team(store, r.get("filtercustomer"));
            List<LocalDate> days = days(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : people) {
                List<Map<String, Object>> notes = notes(store, m, days.get(0), days.get(days.size() - 1));
                List<Map<String, Object>> slots = new ArrayList<>();
                for (String slot : notes.stream().map(LiveApi::slot).collect(Collectors.toCollection(TreeSet::new))) {
                    List<Map<String, Object>> cells = new ArrayList<>();
                    for (LocalDate d : days) {
                        cells.add(map("notecontent", notes.stream().filter(n -> slot.equals(slot(n)) && d.toString().equals(n.get("dates")))
                                .map(n -> s(n, "notecontent")).collect(Collectors.joining("\n"))));
                    }
                    slots.add(map("time_name", slot.replace(" - ", "<br>-<br>"), "datalist", cells));
                }
                rows.add(map("customer_name", m.get("name"), "customer_data", slots));
            }
            return ok("List", rows);
        });
        server.route("api/admin/monthsummary_v1.php", Auth.SIGN, r -> {
            YearMonth month = YearMonth.of(Integer.parseInt(r.get("filter_year")), Integer.parseInt(r.get("filter_month")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : team(store, r.get("filterbm"))) {
                List<Map<String, Object>> days = new ArrayList<>();
                for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
                    days.add(map("dates", d.toString(), "num", String.valueOf(notes(store, m, d, d).size())));
                }
                rows.add(map("customer_name", m.get("name"), "datalist", days));
            }
            return ok("List", rows);
        });
        server.route("api/admin/helptitle.php", Auth.SIGN, r -> ok("topic", store.list("help_topics")));
        // A password reset or a new downline names an existing account; every form is stored.
        server.route("api/admin/helpcenter.php", Auth.SIGN, r -> {
            String account = r.get("contact_name");
            if ((r.get("contact_enter").equals("FP") || r.get("contact_enter").equals("AO"))
                    && store.find("admins", "loginname", account) == null && store.find("members", "account", account) == null) {
                return fail("賬戶不存在");
            }
            Map<String, Object> request = new LinkedHashMap<>(r.fields);
            request.keySet().removeAll(List.of("t", "s"));
            request.put("request_id", store.nextId("help_requests", "request_id"));
            store.list("help_requests").add(request);
            return ok("Tip", "已收到您的申請（編號：" + request.get("request_id") + "），<br>我們會盡快與您聯絡。");
        });
    }

    /** The members of the department with this bm_id; all members for "all" or none given. */
    private static List<Map<String, Object>> team(Store store, String bmId) {
        Map<String, Object> bm = store.find("departments", "bm_id", bmId);
        return store.list("members").stream()
                .filter(m -> bmId.isEmpty() || bmId.equals("all") || bm != null && s(m, "bm").equals(bm.get("bm_name")))
                .collect(Collectors.toList());
    }

    /** The member's notes from..to (dates included), by time, under LiveListBean's names plus "dates". */
    private static List<Map<String, Object>> notes(Store store, Map<String, Object> member, LocalDate from, LocalDate to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : store.list("notes")) {
            LocalDate d = LocalDate.now().plusDays(((Number) n.get("day")).longValue());
            if (s(n, "customer_id").equals(s(member, "customer_id")) && !d.isBefore(from) && !d.isAfter(to)) {
                out.add(map("dates", d.toString(), "notetime", n.get("notetime"), "notetime_end", n.get("notetime_end"),
                        "work_content", n.get("work_content"), "notecontent", n.get("notecontent")));
            }
        }
        out.sort(Comparator.comparing(LiveApi::slot));
        return out;
    }

    private static String slot(Map<String, Object> note) {
        return note.get("notetime") + " - " + note.get("notetime_end");
    }

    private static boolean synced(Store store, Map<String, Object> member) {
        return store.find("calendar_syncs", "customer_id", s(member, "customer_id")) != null;
    }

    /** The days filter_date_start..filter_date_end. */
    private static List<LocalDate> days(Request r) {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = LocalDate.parse(r.get("filter_date_start")); !d.isAfter(LocalDate.parse(r.get("filter_date_end"))); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }
}
