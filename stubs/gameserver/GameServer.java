/*
 * Stand-in for the game server (which can't be had here), for the tests and the start: a small HTTP
 * server on a free loopback port, in this process. It answers the paths the SDK posts to with the
 * JSON shapes its handlers parse ({state, msg, data:{...}}), and keeps accounts, SMS codes, tokens
 * and WeChat grants in memory, so a wrong password, code or unknown account fails. It also serves
 * the files put into it (an update package). start() points every https URL of the process at it,
 * path and query kept, so the SDK's own URLs reach it unchanged.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class GameServer {
    private static final String PORT_PROPERTY = "gameserver.port";
    private static GameServer instance;

    private final HttpServer server;
    private final AtomicInteger nextId = new AtomicInteger(10000);
    private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Map<String, String> touristByDevice = new ConcurrentHashMap<String, String>();
    private final Map<String, String> wxByRefToken = new ConcurrentHashMap<String, String>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private volatile JSONObject inGame;
    private volatile boolean silent;

    static final class Account {
        final String userid;
        final String username;
        String password;
        String mobile;
        String token;
        String refToken;

        Account(String userid, String username, String password) {
            this.userid = userid;
            this.username = username;
            this.password = password;
        }
    }

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        setInGame(1, "", "", 0, 0, "", "");
    }

    /** Starts the stand-in once per process and points https URLs at it. */
    public static synchronized GameServer start() throws IOException {
        if (instance == null) {
            instance = new GameServer();
            System.setProperty(PORT_PROPERTY, String.valueOf(instance.server.getAddress().getPort()));
            try {
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new LoopbackHandler() : null);
            } catch (Error alreadySet) {
                // set by an earlier start in this JVM; it reads the port property on each use
            }
        }
        return instance;
    }

    /** https://any.host/path?q becomes http://127.0.0.1:port/path?q. */
    static final class LoopbackHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String file = url.getFile().isEmpty() ? "/" : url.getFile();
            return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT_PROPERTY)), file).openConnection();
        }
    }

    /** What the next /api/ingame replies carry: the float icon mode, login kinds and version info. */
    public void setInGame(int sfw, String firstkind, String secondkind, int lastVer, int forcedUpdate, String downUrl, String verName) {
        try {
            JSONObject vinfo = new JSONObject().put("lastVer", lastVer).put("forcedUpdate", forcedUpdate)
                    .put("downUrl", downUrl).put("verName", verName);
            inGame = new JSONObject().put("sfw", sfw).put("firstkind", firstkind).put("secondkind", secondkind)
                    .put("vinfo", vinfo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** While silent, requests get no answer until the client gives up. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** The SMS code last sent to a number, as the phone would show it; null if none. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** An account made outside the SDK, as the server's own registration would. */
    public void addAccount(String username, String password) {
        newAccount(username, password);
    }

    /** Answers path and form as an HTTP request to it would, for a client other than the SDK. */
    public JSONObject call(String path, Map<String, String> form) throws JSONException {
        return answer(path, form);
    }

    /** Starts the request log afresh. */
    public void clearRequests() {
        requests.clear();
    }

    /** Each request so far as "path?form", in order. */
    public List<String> requests() {
        return new ArrayList<String>(requests);
    }

    private Account newAccount(String username, String password) {
        Account account = new Account(String.valueOf(nextId.incrementAndGet()), username, password);
        accounts.put(username, account);
        return account;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = files.get(path);
        if (file != null) {
            respond(exchange, 200, file);
            return;
        }
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        requests.add(path + "?" + form);
        if (silent) {
            try {
                Thread.sleep(20000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
            return;
        }
        JSONObject reply;
        try {
            reply = answer(path, form);
        } catch (JSONException e) {
            reply = null;
        }
        if (reply == null) {
            respond(exchange, 404, new byte[0]);
        } else {
            respond(exchange, 200, reply.toString().getBytes("UTF-8"));
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/api/active":
                return ok(new JSONObject().put("deviceId", form.get("deviceId")));
            case "/api/ingame":
                return ok(inGame);
            case "/api/v1/touristLogin": {
                String device = form.get("deviceId");
                String name = device == null ? null : touristByDevice.get(device);
                boolean known = name != null;
                if (!known) {
                    name = "guest" + nextId.incrementAndGet();
                    newAccount(name, Long.toString(System.nanoTime(), 36));
                    if (device != null) {
                        touristByDevice.put(device, name);
                    }
                }
                return login(accounts.get(name), known);
            }
            case "/api/login": {
                Account account = accounts.get(String.valueOf(form.get("username")));
                if (account == null) {
                    return fail("账号不存在");
                }
                if (!account.password.equals(form.get("password"))) {
                    return fail("密码错误");
                }
                return login(account, true);
            }
            case "/api/register": {
                String username = form.get("username");
                String password = form.get("password");
                if (empty(username) || empty(password)) {
                    return fail("用户名和密码不能为空");
                }
                if (accounts.containsKey(username)) {
                    return fail("用户名已存在");
                }
                return login(newAccount(username, password), false);
            }
            case "/api/quickreg": {
                String username = "u" + nextId.incrementAndGet();
                String password = "p" + Long.toString(1000000000L + System.nanoTime() % 1000000000L, 36);
                return login(newAccount(username, password), false);
            }
            case "/api/v1/mobileLogin/isExists": {
                String mobile = form.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return new JSONObject().put("state", 2).put("msg", "手机号码格式不正确");
                }
                return new JSONObject().put("state", byMobile(mobile) == null ? 0 : 1).put("msg", "");
            }
            case "/api/v1/mobileLogin/getCode": {
                String mobile = form.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return fail("手机号码格式不正确");
                }
                smsCodes.put(mobile, String.valueOf(100000 + (System.nanoTime() / 1000) % 900000));
                return new JSONObject().put("state", 1).put("msg", "验证码已发送");
            }
            case "/api/v1/mobileLogin/mobileReg": {
                String mobile = form.get("mobile");
                if (!codeMatches(mobile, form.get("code"))) {
                    return fail("验证码错误");
                }
                if (byMobile(mobile) != null) {
                    return fail("该手机号已注册");
                }
                Account account = newAccount(mobile, form.get("passWord"));
                account.mobile = mobile;
                smsCodes.remove(mobile);
                return login(account, false);
            }
            case "/api/v1/mobileLogin/login": {
                Account account = byMobile(form.get("mobile"));
                if (account == null) {
                    return fail("该手机号未注册");
                }
                if ("0".equals(form.get("loginType"))) {
                    if (!codeMatches(account.mobile, form.get("code"))) {
                        return fail("验证码错误");
                    }
                    smsCodes.remove(account.mobile);
                } else if (!account.password.equals(form.get("code"))) {
                    return fail("密码错误");
                }
                return login(account, true);
            }
            case "/api/wxlogin": {
                String code = form.get("code");
                Account account;
                boolean known;
                if (!empty(code)) {
                    String name = "wx_" + code;
                    account = accounts.get(name);
                    known = account != null;
                    if (!known) {
                        account = newAccount(name, "");
                    }
                } else {
                    String name = wxByRefToken.get(String.valueOf(form.get("refToken")));
                    if (name == null) {
                        return fail("微信授权已过期，请重新授权");
                    }
                    account = accounts.get(name);
                    known = true;
                }
                account.refToken = Long.toString(System.nanoTime(), 36);
                wxByRefToken.put(account.refToken, account.username);
                return login(account, known);
            }
            default:
                return null;
        }
    }

    private JSONObject login(Account account, boolean hasRegistered) throws JSONException {
        account.token = Long.toString(System.nanoTime(), 36) + account.userid;
        JSONObject data = new JSONObject()
                .put("userid", account.userid)
                .put("username", account.username)
                .put("password", account.password)
                .put("token", account.token)
                .put("hasRegistered", hasRegistered ? "1" : "0")
                .put("hasBindMobile", account.mobile == null ? 0 : 1)
                .put("refToken", account.refToken == null ? "" : account.refToken);
        return ok(data);
    }

    private Account byMobile(String mobile) {
        for (Account account : accounts.values()) {
            if (mobile != null && mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    private boolean codeMatches(String mobile, String code) {
        return mobile != null && !empty(code) && code.equals(smsCodes.get(mobile));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("state", 1).put("msg", "成功").put("data", data);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("state", 0).put("msg", msg);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(body, "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void respond(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
