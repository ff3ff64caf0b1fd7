package androidx.databinding;

/**
 * Written by the data-binding compiler in a Gradle build (getters for instance binding adapters);
 * the runtime artifact ships without it. The app has no instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}
