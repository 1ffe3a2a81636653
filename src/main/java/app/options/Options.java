/*
 * Holds an immutable set of nine settings used as ServiceApi settings: enabled, visible, muted and
 * looping flags, the title, url and label texts, and optional start and end times. defaults has
 * every flag false and every other field null. equals and hashCode cover the same nine fields,
 * comparing the object fields through ObjectUtils.
 */
package app.options;

import api.ServiceApi;
import common.ObjectUtils;

public final class Options implements ServiceApi.Settings
{
    private final boolean enabled;

    private final boolean visible;

    private final String title;

    private final boolean muted;

    private final boolean looping;

    private final String url;

    private final String label;

    private final Long startTime;

    private final Long endTime;

    public static final Options defaults;

    static {
        defaults = new Options(false, false, null, false, null, null, false, null, null, null);
    }

    /**
     * The parameter order differs from the field order: url and label come before looping, so
     * positional callers must follow this list.
     */
    Options(boolean enabled,
                   boolean visible,
                   String title,
                   boolean muted,
                   String url,
                   String label,
                   boolean looping,
                   Long startTime,
                   Long endTime,
                   OptionsConfig config)
    {
        this.enabled = enabled;
        this.visible = visible;
        this.title = title;
        this.muted = muted;
        this.looping = looping;
        this.url = url;
        this.label = label;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this) return true;
        if (!(obj instanceof Options)) return false;
        Options o = (Options)obj;
        return
            enabled == o.enabled &&
            visible == o.visible &&
            ObjectUtils.equal(title, o.title) &&
            muted == o.muted &&
            looping == o.looping &&
            ObjectUtils.equal(url, o.url) &&
            ObjectUtils.equal(label, o.label) &&
            ObjectUtils.equal(startTime, o.startTime) &&
            ObjectUtils.equal(endTime, o.endTime);
    }

    @Override
    public final int hashCode()
    {
        // Hashes exactly the nine fields that equals compares.
        return ObjectUtils.hash(new Object[]{enabled, visible, title, muted, looping, url, label, startTime, endTime});
    }
}
