// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import static com.dalnoria.integritygoadmin.server.BackendServer.fail;
import static com.dalnoria.integritygoadmin.server.BackendServer.ok;

import com.dalnoria.integritygoadmin.server.BackendServer.Auth;

import java.util.Map;

/** Login, image upload and the activity categories the Home tab asks for first. */
class StartApi {

    static void register(BackendServer server) {
        Store store = server.store;
        // The answer is the admin's record without the password: id and tocken go into later calls.
        server.route("api/admin/login.php", Auth.SIGN, r -> {
            Map<String, Object> admin = store.find("admins", "loginname", r.get("loginname"));
            if (admin == null || !r.get("password").equals(admin.get("password"))) {
                return fail("用戶名或密碼錯誤");
            }
            Map<String, Object> answer = ok("Msg", "登錄成功");
            answer.putAll(admin);
            answer.remove("password");
            return answer;
        });
        server.route("/api/admin/upimg.php", Auth.SIGN, r -> server.upload(r.files.get("img"), "沒有收到圖片"));
        server.route("api/admin/projectCategoryList.php", Auth.TOKEN, r -> ok("List", store.list("categories")));
    }
}
