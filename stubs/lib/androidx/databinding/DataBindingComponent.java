/*
 * Replacement for the DataBinding runtime (androidx.databinding:databinding-runtime is not
 * served here): the component interface the DataBinding compiler generates. The app declares no
 * binding adapters that need a component, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
