/*
 * Part of the working replacement for the app's backend server (see BackendStub): the web pages the app's web
 * views load under WEB_VIEW_BASE_URL + "webjars/...", as plain HTML made from what the server stores.
 */
package backendstub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Pages {
    static String page(Store s, String path, Map<String, String> q) {
        synchronized (s) {
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
            StringBuilder b = new StringBuilder();
            String title;
            switch (name) {
                case "content_detail":
                case "content_photos": {
                    Store.Content c = s.content(q.getOrDefault("code", ""));
                    if (c == null) return html("内容不存在", "<p>内容不存在或已删除</p>");
                    Store.User u = s.users.get(c.user);
                    title = c.title.isEmpty() ? "运动时刻" : c.title;
                    b.append("<p class=\"author\">").append(esc(u == null ? "" : u.nick)).append(" · ").append(Store.time(c.time))
                            .append(" · 阅读 ").append(c.read).append("</p>");
                    if (!c.cover.isEmpty() && c.photos.isEmpty()) b.append("<img src=\"").append(esc(c.cover)).append("\"/>");
                    String video = c.videoUrl.isEmpty() ? "" : "<video controls src=\"" + esc(c.videoUrl) + "\" poster=\"" + esc(c.videoCover) + "\"></video>";
                    if (!PLAYER.matcher(c.text).find()) b.append(video);
                    b.append("<div class=\"content\">").append(body(c.text, video).replace("\n", "<br/>")).append("</div>");
                    for (String[] p : c.photos)
                        b.append("<figure><img src=\"").append(esc(p[0])).append("\"/><figcaption>").append(esc(p[1])).append("</figcaption></figure>");
                    b.append("<p>赞 ").append(c.likes.size()).append(" · 评论 ").append(s.remarkCount(c.code)).append("</p><ul class=\"remarks\">");
                    for (Store.Remark x : s.remarks)
                        if (x.content.equals(c.code) && !x.deleted)
                            b.append("<li>").append(esc(s.users.get(x.user).nick)).append(": ").append(esc(x.text)).append("</li>");
                    b.append("</ul>");
                    break;
                }
                case "personal_app": {
                    Store.User u = s.users.get(q.getOrDefault("userCode", ""));
                    if (u == null) return html("用户不存在", "<p>用户不存在</p>");
                    title = u.nick;
                    b.append("<p>").append(esc(u.title)).append("</p><p>").append(esc(u.aboutDesc)).append("</p>");
                    if (Store.YES.equals(u.answerStatus))
                        b.append("<p>擅长：").append(esc(u.ability)).append("</p><p>向TA提问 ￥").append(esc(u.charge)).append("</p>");
                    b.append("<ul>");
                    for (Store.Content c : Store.newestFirst(s.contents, c -> !c.deleted && c.user.equals(u.code) && Store.YES.equals(c.shareScope)))
                        b.append("<li><a href=\"/webjars/sportstatic/content_detail.html?code=").append(c.code).append("\">")
                                .append(esc(c.title.isEmpty() ? "动态" : c.title)).append("</a></li>");
                    b.append("</ul>");
                    break;
                }
                case "match": {
                    JsonObject mt = s.match(q.getOrDefault("code", ""));
                    if (mt == null) return html("赛事不存在", "<p>赛事不存在</p>");
                    title = mt.get("name").getAsString();
                    b.append("<p>").append(esc(mt.get("startTime").getAsString())).append(" - ").append(esc(mt.get("endTime").getAsString()))
                            .append(" · ").append(esc(mt.get("location").getAsString())).append("</p><p>")
                            .append(esc(mt.get("content").getAsString())).append("</p><p>报名费 ￥").append(esc(mt.get("money").getAsString())).append("</p>");
                    break;
                }
                case "topic": {
                    title = "体育界";
                    b.append("<ul>");
                    for (Map<String, Object> l : s.labels)
                        b.append("<li>#").append(esc((String) l.get("name"))).append("# ").append(esc((String) l.get("content"))).append("</li>");
                    b.append("</ul>");
                    break;
                }
                case "reg_succ": {
                    Store.User u = s.users.get(s.tokens.get(q.getOrDefault("token", "")));
                    if (u == null) return html("请先登录", "<p>请先登录</p>");
                    title = "我的报名";
                    b.append("<ul>");
                    for (Store.SignUp x : Store.newestFirst(s.signUps, x -> x.user.equals(u.code)))
                        b.append("<li>").append(esc((String) s.signInfo(x).get("title"))).append(" · ").append(esc((String) s.signInfo(x).get("status"))).append("</li>");
                    b.append("</ul>");
                    break;
                }
                case "watching": {
                    title = "正在直播";
                    b.append("<ul>");
                    for (Store.Live l : Store.newestFirst(s.lives, l -> l.living))
                        b.append("<li>").append(esc(l.title)).append(" · ").append(esc(s.users.get(l.user).nick)).append(" · ").append(l.watch).append("人看过</li>");
                    b.append("</ul>");
                    break;
                }
                case "about":
                    title = "关于我们";
                    b.append("<p>一个运动社区：运动时刻、问答、赛事与直播。</p><p>版本 ").append(esc(q.getOrDefault("appVersion", ""))).append("</p>");
                    break;
                default:
                    if (name.contains("protocal") || name.contains("protocol") || name.contains("agreement")) {
                        title = "用户协议";
                        b.append("<p>使用本应用即表示你同意遵守社区规范：发布的内容须为本人所有或已获授权，不得发布违法、侵权或骚扰他人的内容。</p>")
                                .append("<p>付费问答：提问与偷偷听的费用在支付成功后生效，问题 48 小时内未回答将退款。</p>");
                    } else {
                        title = name;
                        b.append("<p>").append(esc(path)).append("</p>");
                        for (Map.Entry<String, String> e : q.entrySet())
                            if (!e.getKey().contains("token")) b.append("<p>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</p>");
                    }
            }
            return html(title, b.toString());
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** The text of an article body, whose paragraphs the app sends as HTML. */
    static String text(String html) {
        return html.replaceAll("</p>\\s*<p>", "\n").replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    /** The player span that an article's body holds where its video goes. */
    static final Pattern PLAYER = Pattern.compile("<span[^>]*prism-player[^>]*>\\s*</span>");

    /**
     * An article body as HTML: its paragraphs, line breaks and pictures kept, the player span replaced by the video,
     * anything else shown as text.
     */
    static String body(String html, String video) {
        StringBuilder b = new StringBuilder();
        Matcher m = Pattern.compile(PLAYER.pattern() + "|<[^>]*>").matcher(html);
        int at = 0;
        for (; m.find(); at = m.end()) {
            b.append(esc(text(html.substring(at, m.start()))));
            Matcher keep = Pattern.compile("(?i)<(/?p|br)\\b[^>]*>").matcher(m.group());
            Matcher img = Pattern.compile("(?i)<img\\s[^>]*?src\\s*=\\s*\"([^\"]*)\"[^>]*>").matcher(m.group());
            if (keep.matches()) b.append('<').append(keep.group(1).toLowerCase()).append('>');
            else if (img.matches()) b.append("<img src=\"").append(esc(text(img.group(1)))).append("\"/>");
            else if (PLAYER.matcher(m.group()).matches()) b.append(video);
            else b.append(esc(m.group()));
        }
        return b.append(esc(text(html.substring(at)))).toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
