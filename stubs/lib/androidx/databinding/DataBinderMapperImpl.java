/*
 * Stand-in for the app-level mapper the DataBinding compiler generates (no compiler runs here):
 * merges the chat module's mapper, which lists the other modules' mappers as dependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.zalbedex.chat.DataBinderMapperImpl());
    }
}
