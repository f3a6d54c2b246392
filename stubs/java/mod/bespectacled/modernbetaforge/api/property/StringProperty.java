// Stand-in for the host mod's string setting.
package mod.bespectacled.modernbetaforge.api.property;

public class StringProperty {
    private String value;

    public StringProperty(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
