package com.dorrerio.commons.tdigest.tdunning.math.stats;

public class TreeDigest {
}
