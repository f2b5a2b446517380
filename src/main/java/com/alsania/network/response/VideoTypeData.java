/*
 * Describes a video category by tid, names, torder and upid, with a nested list of subTypes.
 */
package com.alsania.network.response;

import java.util.List;

public class VideoTypeData {
    public List<VideoTypeData> subTypes;
    public String tenname;
    public Short tid;
    public String tname;
    public Integer torder;
    public Byte upid;
}
