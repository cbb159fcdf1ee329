package selnotia.widget;

/**
 * Post action popup; only named as a field type, nothing shows it.
 */
public class PostActionPopup {
}
