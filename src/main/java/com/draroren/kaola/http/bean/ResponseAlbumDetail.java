/*
 * Wraps a response carrying a request id and one Album result; fields stay null until set, as none
 * are initialized.
 */
package com.draroren.kaola.http.bean;

public class ResponseAlbumDetail
{
  private String requestId;
  private Album result;
  
  public String getRequestId()
  {
    return this.requestId;
  }
  
  public Album getResult()
  {
    return this.result;
  }
  
  public void setRequestId(String requestId)
  {
    this.requestId = requestId;
  }
  
  public void setResult(Album result)
  {
    this.result = result;
  }
}
