/*
 * Serializable value holding a list of release names and one latest release, both set only by the
 * constructor through private setters.
 */
package calrenix.trax.update.shared;

import java.io.Serializable;
import java.util.List;

public class ChannelReleases implements Serializable {

    /**
     * Fixed serialization version; keep it in step with the fields, or instances serialized
     * earlier fail to load.
     */
    private static final long serialVersionUID = 1L;
    
    private List<String> releases;
    private String latest;
    
    public ChannelReleases(List<String> releases, String latest) {
        this.setReleases(releases);
        this.setLatest(latest);
    }

    /**
     * Returns the stored list reference itself, so callers see and can change its contents.
     */
    public List<String> getReleases() {
        return releases;
    }

    private void setReleases(List<String> releases) {
        this.releases = releases;
    }

    public String getLatest() {
        return latest;
    }

    private void setLatest(String latest) {
        this.latest = latest;
    }
}
