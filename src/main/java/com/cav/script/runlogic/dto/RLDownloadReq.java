package com.cav.script.runlogic.dto;

/**
 * The runlogic rl of the script to download.
 */
public class RLDownloadReq extends RLReqDTO {
}
