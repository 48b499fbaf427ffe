/*
 * Stand-in for the SimpleDialogFragments library (see SimpleDialog): a text field of a form
 * dialog, with its result name, hint and whether it may be left empty.
 */
package eltos.simpledialogfragment.form;

public class Input {
    final String name;
    boolean required;
    String hint;

    private Input(String name) {
        this.name = name;
    }

    public static Input name(String name) {
        return new Input(name);
    }

    public Input required() {
        required = true;
        return this;
    }

    public Input hint(String hint) {
        this.hint = hint;
        return this;
    }
}
