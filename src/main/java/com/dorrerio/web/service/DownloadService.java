/*
 * Declares two generic overloads producing a DownloadResponse: one from a request object, one from
 * a given list plus a header path and report type.
 */
package com.dorrerio.web.service;

import com.dorrerio.utils.cavexport.dto.DownloadResponse;
import com.dorrerio.web.dto.DownloadRequest;

import java.util.List;

public interface DownloadService
{

	public <T> DownloadResponse<T> downloadData(DownloadRequest downloadRequest);

	public <T> DownloadResponse<T> downloadData(List<T> dataList, String headerRelativePath, String reportType);
}
