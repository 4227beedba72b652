// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (JPush Android is served by no registry):
// the answer to JPushInterface.setAlias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 means the alias was set; alias and tags are the ones asked for. */
    void gotResult(int code, String alias, Set<String> tags);
}
