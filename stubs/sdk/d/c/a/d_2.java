/* Stand-in for the app's obfuscated event bus d.c.a.d (the library is not to be had here): posts by tag over RxJava. */
package d.c.a;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class d_2 {
    private static final Map<String, Subject<Object>> subjects = new HashMap<>();

    private static synchronized Subject<Object> subject(String tag) {
        Subject<Object> subject = subjects.get(tag);
        if (subject == null) {
            subject = PublishSubject.create().toSerialized();
            subjects.put(tag, subject);
        }
        return subject;
    }

    /** The posts of a tag that are of the given type. */
    public static <T> Observable<T> a(String tag, Class<T> type) {
        return subject(tag).ofType(type);
    }

    public static <T> Observable<T> b(String tag, Class<T> type) {
        return a(tag, type);
    }

    public static void a(String tag, Object event) {
        subject(tag).onNext(event);
    }
}
