// Stand-in for the view-model provider's factories: Factory creates a model of a type, KeyedFactory
// creates it for a key, and OnRequeryFactory's onRequery runs when a stored model is reused.
package androidx.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> type);
    }

    public static class OnRequeryFactory {
        public void onRequery(ViewModel model) {
        }
    }

    public abstract static class KeyedFactory extends OnRequeryFactory implements Factory {
        public abstract <T extends ViewModel> T create(String key, Class<T> type);

        @Override
        public <T extends ViewModel> T create(Class<T> type) {
            // The support KeyedFactory throws here instead of making a key from the class name.
            return create(type.getCanonicalName(), type);
        }
    }
}
