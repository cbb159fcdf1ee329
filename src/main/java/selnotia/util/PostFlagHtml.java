/*
 * Builds the HTML title prefix from a flag bitmask, appending the marks in the fixed order 1, 2,
 * 4, 64. Flag 3 gives the top mark then the essence mark; other bits add nothing, so 0 gives an
 * empty string.
 */
package selnotia.util;

/**
 * 帖子标题前的标记（HTML）：位 1 置顶、2 精华、4 热门、64 禁止评论。
 */
public class PostFlagHtml {

    public static String fromFlag(int flag) {
        StringBuilder html = new StringBuilder();
        if ((flag & 1) > 0) {
            html.append("<font color='#ff6600'>[顶]</font>");
        }
        if ((flag & 2) > 0) {
            html.append("<font color='#ff3300'>[精]</font>");
        }
        if ((flag & 4) > 0) {
            html.append("<font color='#ff0000'>[热]</font>");
        }
        if ((flag & 64) > 0) {
            html.append("<font color='#999999'>[禁评]</font>");
        }
        return html.toString();
    }
}
