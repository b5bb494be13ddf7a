// Stands in for the school's server: answers the endpoints this app calls from a store seeded by /school.json.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolServer {
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    // Plain list endpoints: path, table. Rows without a "studentid" belong to every student.
    private static final String[] LISTS = {
            "parentapp/getStudentProfile", "profiles", "parentapp/getSchoolLogo", "logo",
            "parentapp/getParentContactUs", "contact", "student/getCompanyLatitude", "map",
            "parentapp/getLeaveTypeList", "leavetypes", "parentapp/getFeedBackType", "feedbacktypes",
            "parentapp/getInfoTypeList", "infotypes", "parentapp/getSubjectList", "subjects",
            "parentapp/getParentHolidayList", "holidays", "parentapp/getParentAcademicCalendarList", "calendar",
            "parentapp/getDriveLink", "drivelinks", "parentapp/getExamList", "termexams", "exam/getExamList", "tests",
            "parentapp/getParentAttendance", "attendance", "studentLeave/getAbsentList", "absents",
            "studentLeave/applyLeavelist", "leaves", "parentapp/getNotificationList", "notifications",
            "feereport/getStudentPendingFees", "pendingfees", "feereport/getStudentFeeHistory", "feehistory",
            "studentobservation/getObservationList", "observations", "parentapp/getFoodPlannerHistory", "food",
            "parentapp/getFeedbackHistory", "feedback", "exam/getExamPublishList", "publishlist"};

    private static final List<String> FORMS = List.of("login/dostudentlogin1", "parentapp/changeparentpassword");

    private final JsonObject db;
    private final HttpServer http;
    private final Map<String, byte[]> files = new HashMap<>();
    private int refno = 7000, busStep;

    private SchoolServer(int port) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/school.json")) {
            db = new JsonParser().parse(new String(in.readAllBytes(), UTF_8)
                    .replace("{today}", LocalDate.now().format(DMY))).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static SchoolServer start(int port) {
        try {
            return new SchoolServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    public static void main(String[] args) {
        System.out.println("School server at " + start(8080).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        byte[] body = ex.getRequestBody().readAllBytes(), out;
        String path = ex.getRequestURI().getPath().substring(1);
        // Log-in and change password carry passwords, so their fields are read from a POST form body alone.
        String raw = !FORMS.contains(path) ? ex.getRequestURI().getRawQuery()
                : "POST".equals(ex.getRequestMethod()) ? new String(body, UTF_8) : null;
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), UTF_8), URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
        synchronized (this) {
            byte[] upload = parts(ex.getRequestHeaders().getFirst("Content-Type"), body, q);
            out = files.get(path);
            ex.getResponseHeaders().set("Content-Type", out != null ? "application/octet-stream" : "application/json; charset=utf-8");
            if (out == null) out = answer(path, q, upload).toString().getBytes(UTF_8);
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Puts the multipart form fields into q (a file part by its file name) and returns the file's bytes. */
    private static byte[] parts(String type, byte[] body, Map<String, String> q) {
        byte[] file = null;
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part), fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !name.find()) continue;
            String value = part.substring(h + 4, part.length() - 2);
            if (fileName.find() && fileName.start() < h) {
                q.put(name.group(1), fileName.group(1));
                file = value.getBytes(ISO_8859_1);
            } else q.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
        }
        return file;
    }

    private JsonObject answer(String path, Map<String, String> q, byte[] upload) {
        String sid = q.getOrDefault("studentid", q.getOrDefault("studentID", q.getOrDefault("userid", q.get("userID"))));
        String today = LocalDate.now().format(DMY), test = q.getOrDefault("testID", q.get("examId"));
        JsonObject user = first("users", "id", sid);
        switch (path) {
            case "login/dostudentlogin1": {
                JsonArray users = new JsonArray();
                for (JsonElement e : find("users", "userName", q.get("uname"), "password", q.get("pass"))) {
                    JsonObject u = e.getAsJsonObject().deepCopy();
                    u.remove("password");
                    users.add(u);
                }
                return users.size() == 0 ? msg(false, "message", "Invalid user name or password") : ok(users);
            }
            case "parentapp/forgotpassword1": {
                JsonObject u = first("users", "mobile", q.get("mobno"));
                return u == null ? msg(false, "message", "Mobile number not registered")
                        : msg(true, "message", "Log-in details sent to " + q.get("mobno"));
            }
            case "jsp/FTService.jsp": {
                JsonArray bus = find("bus", "key", q.get("key"), "vehicle_no", q.get("vehicle_no")), out = new JsonArray();
                if (bus.size() > 0) out.add(bus.get(busStep++ % bus.size()));
                JsonObject o = new JsonObject();
                o.add("detail_data", out);
                return o;
            }
        }
        if (user == null) return msg(false, "message", "Unknown student");
        for (int i = 0; i < LISTS.length; i += 2) if (LISTS[i].equals(path)) return ok(find(LISTS[i + 1], "studentid", sid));
        switch (path) {
            case "parentapp/logout":
                add("logouts", "studentid", sid, "date", LocalDateTime.now().toString());
                return msg(true, "message", "Logged out");
            case "Registerdevice/insertParentDeviceToken":
                add("devices", "studentid", sid, "deviceToken", q.get("deviceToken"), "deviceName", q.get("deviceName"));
                return msg(true, "message", "Device registered");
            case "parentapp/changeparentpassword":
                if (!user.get("password").getAsString().equals(q.get("oldpwd"))) return msg(false, "message", "Old password is wrong");
                if (q.getOrDefault("pwd", "").isEmpty()) return msg(false, "message", "Enter a new password");
                user.addProperty("password", q.get("pwd"));
                return msg(true, "message", "Password changed");
            case "parentapp/getParentRulesRegulations": {
                JsonObject r = first("rules", "typeid", q.get("typeid"));
                return r == null ? msg(false, "message", "No data") : ok(r.get("data"));
            }
            case "parentapp/getInfoParentNewsList":
                return ok(find("news", "studentid", sid, "infotypeid", q.get("infotypeid")));
            case "parentapp/getCourseDetail1":
                return ok(find("courses", "studentid", sid, "subjectid", q.get("subjectID")));
            case "parentapp/getParentTimeTableList":
                return ok(find("timetable", "studentid", sid, "day", q.getOrDefault("day", "").toUpperCase()));
            case "parentapp/postExam1":
                return ok(find("marks", "studentid", sid, "examid", q.get("examid")));
            case "exam/getPublishResult":
                return ok(find("results", "studentID", sid, "examid", test));
            case "parentapp/getHomeworkList1":
                return ok(onDay("homework", sid, q.get("refdt")));
            case "parentapp/getonlineScheduleList":
                return ok(onDay("onlineclasses", sid, q.get("refdt")));
            case "parentapp/getCount": {
                int n = 0;
                for (JsonElement e : find("notifications", "studentid", sid))
                    if (!"true".equals(e.getAsJsonObject().get("status").getAsString())) n++;
                JsonArray a = new JsonArray();
                a.add(row("count", String.valueOf(n)));
                return ok(a);
            }
            case "parentapp/readCount": {
                JsonObject n = first("notifications", "studentid", sid, "id", q.get("notificationid"));
                if (n == null) return msg(false, "message", "No such notification");
                n.addProperty("status", "true");
                n.addProperty("readon", q.get("readdate") + " " + q.get("readtime"));
                return msg(true, "message", "Marked as read");
            }
            case "studentLeave/applyleave": {
                LocalDate from = date(q.get("datefrom")), till = date(q.get("datetill"));
                JsonObject type = first("leavetypes", "id", q.get("leavetypeid"));
                if (from == null || till == null || till.isBefore(from)) return msg(false, "error_msg", "Please choose valid dates");
                if (type == null || q.getOrDefault("reasonStr", "").trim().isEmpty()) return msg(false, "error_msg", "Please fill required fields");
                add("leaves", "studentid", sid, "appliedon", today, "reason", q.get("reasonStr"), "datefrom", q.get("datefrom"),
                        "datetill", q.get("datetill"), "leavetypeid", q.get("leavetypeid"), "status", "Pending",
                        "firstsession", session(q.get("fromsession")), "secondsession", session(q.get("tosession")));
                return msg(true, "error_msg", "");
            }
            case "parentapp/insertFeedback": {
                JsonObject type = first("feedbacktypes", "id", q.get("feedbacktypeID"));
                if (type == null || q.getOrDefault("remarks", "").trim().isEmpty()) return msg(false, "data", "Please enter your feedback");
                add("feedback", "studentid", sid, "feedbacktypeid", q.get("feedbacktypeID"), "feedbacktype", type.get("name").getAsString(),
                        "rdate", q.getOrDefault("rdate", today), "statusid", q.get("statusID"), "remarks", q.get("remarks"),
                        "schoolnotes", q.getOrDefault("schoolnotes", ""), "status", "Open");
                return msg(true, "data", "Feedback submitted successfully");
            }
            case "parentapp/insertFoodPlanner": {
                LocalDate from = date(q.get("dateFrom")), till = date(q.get("dateTill"));
                if (from == null || till == null || till.isBefore(from)) return msg(false, "message", "Please choose valid dates");
                add("food", "studentid", sid, "sessionid", q.get("sessionID"), "dateFrom", q.get("dateFrom"), "dateTill", q.get("dateTill"),
                        "remarks", q.getOrDefault("remarks", ""), "status", "Requested");
                return msg(true, "message", "Food request sent");
            }
            case "feereport/insertFee": {
                String[] ids = q.getOrDefault("feeid", "").split("~"), amts = q.getOrDefault("amt", "").split("~");
                JsonArray paid = new JsonArray();
                Map<JsonObject, BigDecimal> pay = new LinkedHashMap<>();
                for (int i = 0; i < ids.length && i < amts.length; i++) {
                    JsonObject fee = first("pendingfees", "studentid", sid, "id", ids[i]);
                    BigDecimal amt = number(amts[i]);
                    if (fee == null || amt == null || amt.signum() <= 0) continue;
                    if (amt.compareTo(number(fee.get("currentbal").getAsString())) > 0) return msg(false, "message", "Amount exceeds the due for " + fee.get("feename").getAsString());
                    pay.put(fee, amt);
                }
                for (Map.Entry<JsonObject, BigDecimal> p : pay.entrySet()) {
                    BigDecimal due = number(p.getKey().get("currentbal").getAsString()), amt = p.getValue();
                    paid.add(row("feename", p.getKey().get("feename").getAsString(), "due", plain(due), "received", plain(amt)));
                    p.getKey().addProperty("currentbal", plain(due.subtract(amt)));
                    if (due.compareTo(amt) == 0) table("pendingfees").remove(p.getKey());
                }
                if (paid.size() == 0) return msg(false, "message", "Please enter amount");
                String ref = "TPS" + ++refno;
                JsonObject receipt = row("studentid", sid, "date", today, "receiptno", ref);
                receipt.add("feehistory", paid);
                table("feehistory").add(receipt);
                return msg(true, "refno", ref);
            }
            case "parentapp/parentInsertHomework": {
                JsonObject hw = first("homework", "studentid", sid, "id", q.get("homeworkid"));
                if (hw == null || upload == null) return msg(false, "message", "Homework or file missing");
                String name = "uploads/" + sid + "/" + q.get("homeworkid") + "/" + q.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, upload);
                add("uploads", "studentid", sid, "homeworkid", q.get("homeworkid"), "subjectid", q.get("subjectid"),
                        "filename", name, "size", String.valueOf(upload.length), "date", today);
                hw.addProperty("statusid", "1");
                hw.addProperty("attachpathurl", url() + name);
                return msg(true, "message", "Homework uploaded");
            }
            case "exam/getQuestionList1": {
                JsonObject t = first("tests", "id", test);
                if (t == null) return msg(false, "message", "Unknown test");
                JsonArray list = new JsonArray();
                for (JsonElement e : find("questions", "examid", test)) {
                    JsonObject qn = e.getAsJsonObject().deepCopy(), a = first("answers", "studentid", sid, "examid", test, "questionid", qn.get("id").getAsString());
                    qn.remove("answer");
                    qn.remove("examid");
                    qn.addProperty("selectedanswer", a == null ? "" : chosen(a, null));
                    list.add(qn);
                }
                JsonObject d = row("status", first("attended", "studentid", sid, "examid", test) == null ? "Not Attended" : "Attended",
                        "type", t.get("type").getAsString(), "examName", t.get("examname").getAsString(), "examNo", t.get("examno").getAsString(),
                        "totalQuestions", t.get("noofquestions").getAsString(), "totalDuration", t.get("totalduration").getAsString(),
                        "examDuration", t.get("duration").getAsString());
                d.add("testList", list);
                JsonArray a = new JsonArray();
                a.add(d);
                return ok(a);
            }
            case "exam/insertExamSingle":
            case "exam/insertExam":
            case "exam/submitExam": {
                if (first("tests", "id", test) == null) return msg(false, "message", "Unknown test");
                if (first("attended", "studentid", sid, "examid", test) != null) return msg(false, "message", "Test already submitted");
                String[] qids = q.getOrDefault("questionid", "").split("~"), strs = q.getOrDefault("answerStr", "").split("~"), ids = q.getOrDefault("answerID", "").split("~");
                for (int i = 0; i < qids.length; i++) {
                    if (first("questions", "examid", test, "id", qids[i]) == null) continue;
                    JsonObject a = first("answers", "studentid", sid, "examid", test, "questionid", qids[i]);
                    if (a == null) table("answers").add(a = row("studentid", sid, "examid", test, "questionid", qids[i]));
                    a.addProperty("answerID", i < ids.length ? ids[i] : "null");
                    a.addProperty("answerStr", i < strs.length ? strs[i] : "null");
                    a.addProperty("durationTaken", q.getOrDefault("durationTaken", ""));
                }
                if (!path.equals("exam/insertExamSingle") || qids[0].isEmpty())
                    add("attended", "studentid", sid, "examid", test, "durationTaken", q.getOrDefault("durationTaken", ""));
                return msg(true, "message", "Saved");
            }
            case "exam/getAnswerList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : find("questions", "examid", test)) {
                    JsonObject qn = e.getAsJsonObject(), a = first("answers", "studentid", sid, "examid", test, "questionid", qn.get("id").getAsString());
                    list.add(row("question", qn.get("question").getAsString(), "markedanswer", a == null ? "Not answered" : chosen(a, qn)));
                }
                return ok(list);
            }
        }
        return msg(false, "message", "Unknown request");
    }

    /** The stored answer: the option number (or, given the question, its text), else the typed text. */
    private static String chosen(JsonObject a, JsonObject question) {
        String id = a.get("answerID").getAsString(), text = a.get("answerStr").getAsString();
        if (id.matches("[1-4]")) return question == null ? id : question.get("a" + id).getAsString();
        return text.equals("null") ? "" : text;
    }

    private JsonArray find(String table, String... keyValues) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject r = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2)
                match &= !r.has(keyValues[i]) || r.get(keyValues[i]).getAsString().equals(keyValues[i + 1]);
            if (match) out.add(r);
        }
        return out;
    }

    private JsonObject first(String table, String... keyValues) {
        JsonArray a = find(table, keyValues);
        return a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    private JsonArray onDay(String table, String sid, String day) {
        JsonArray out = new JsonArray();
        for (JsonElement e : find(table, "studentid", sid))
            if (date(day) != null && date(day).equals(date(e.getAsJsonObject().get("refdt").getAsString()))) out.add(e);
        return out;
    }

    private void add(String table, String... keyValues) {
        table(table).add(row(keyValues));
    }

    private static JsonObject row(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", data);
        return o;
    }

    private static JsonObject msg(boolean status, String key, String message) {
        JsonObject o = row(key, message);
        o.addProperty("status", status);
        return o;
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("d/M/yyyy"));
        } catch (Exception e) {
            return null;
        }
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static String plain(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }

    private static String session(String id) {
        return "0".equals(id) ? "Forenoon" : "1".equals(id) ? "Afternoon" : "";
    }
}
