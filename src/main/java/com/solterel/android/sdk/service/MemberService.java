/*
 * Member login and file upload, sharing their state through static fields of DateInfo.
 * checkMerchant requires the merchant code and sign key before login. login exchanges the merchant
 * and member code for a member code and token, stores both, and memberIsLogin and checkMemberLogin
 * then test them. uploadFile first looks up a file of the same name and uploads only when that
 * lookup does not succeed, sending the stored member code and token. Each operation has a blocking
 * form that returns or throws and a form that reports through a callback.
 */
package com.solterel.android.sdk.service;

import com.solterel.android.http.AjaxCallBack;
import com.solterel.android.openapi.MaOpenApiHttp;
import com.solterel.android.openapi.PanOpenApiHttp;
import com.solterel.android.openapi.dto.FileDetailReq;
import com.solterel.android.openapi.dto.FileDetailRes;
import com.solterel.android.openapi.dto.FileUploadReq;
import com.solterel.android.openapi.dto.FileUploadRes;
import com.solterel.android.openapi.dto.ThirdPartyJoinReq;
import com.solterel.android.openapi.dto.ThirdPartyJoinRes;
import com.solterel.android.openapi.dto.enums.ModuleCodeEnum;
import com.solterel.android.openapi.dto.enums.ProjectCodeEnum;
import com.solterel.android.openapi.dto.model.FileInfo;
import com.solterel.android.sdk.callBack.CallBack;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.enums.InsideResultCode;
import com.solterel.android.sdk.exception.XiaoMaCustomException;
import com.solterel.android.sdk.exception.XiaoMaRuntimeException;

import java.io.File;

public class MemberService {

	/**
	 * True only when both the member code and the token are set, as a successful login leaves
	 * them.
	 */
	public static boolean memberIsLogin() {
		if (DateInfo.MEMBER_CODE != null && DateInfo.TOKEN != null) {
			return true;
		}
		return false;
	}

	public static void checkMemberLogin() {
		if (DateInfo.MEMBER_CODE == null || DateInfo.TOKEN == null) {
			throw new XiaoMaRuntimeException(InsideResultCode.MEMBER_NO_LOGIN);
		}
	}

	public static void checkMerchant() {
		if (DateInfo.MERCHANT_CODE == null || DateInfo.MERCHANT_SIGN_KEY == null) {
			throw new XiaoMaRuntimeException(InsideResultCode.MERCHANT_AND_SIGN_NULL);
		}
	}

	/**
	 * A rejected reply is thrown as an exception carrying the server's error code and message;
	 * nothing in DateInfo changes in that case.
	 */
	public static void login(String memberCode) {
		checkMerchant();
		ThirdPartyJoinReq req = new ThirdPartyJoinReq(DateInfo.MERCHANT_CODE, memberCode);
		ThirdPartyJoinRes res = MaOpenApiHttp.thirdPartyJoinSync(req);
		if (!res.isSuccess()) {
			throw new XiaoMaCustomException(res.getErrorCode(), res.getErrorMsg());
		}
		// The stored code is the one from the reply, not the argument.
		DateInfo.MEMBER_CODE = res.getMemberCode();
		DateInfo.TOKEN = res.getToken();
	}

	/**
	 * checkMerchant still throws on the caller's thread before any request; after that every
	 * outcome goes to callBack.
	 */
	public static void login(String memberCode, final CallBack<String> callBack) {
		checkMerchant();
		ThirdPartyJoinReq req = new ThirdPartyJoinReq(DateInfo.MERCHANT_CODE, memberCode);
		MaOpenApiHttp.thirdPartyJoin(req, new AjaxCallBack<ThirdPartyJoinRes>(ThirdPartyJoinRes.class) {

			@Override
			public void onFailure(Throwable t, String strMsg) {
				callBack.onFailure(t, strMsg);
			}

			@SuppressWarnings("unchecked")
			public void onSuccess(ThirdPartyJoinRes res) {
				if (res.isSuccess()) {
					DateInfo.MEMBER_CODE = res.getMemberCode();
					DateInfo.TOKEN = res.getToken();
					// The callback receives the new token.
					callBack.onSuccess(DateInfo.TOKEN);
				} else {
					// A rejected reply reaches the callback as an exception with the server's code
					// and message, and a null message string.
					callBack.onFailure(new XiaoMaCustomException(res.getErrorCode(), res.getErrorMsg()), null);
				}
			}
		});
	}


	public static void uploadFile(String filePath, final CallBack<FileInfo> callBack) {

		final File file = new File(filePath);
		// Throws at once instead of reaching the callback, so callers of the callback form must
		// also expect this exception.
		if (file == null || !file.exists()) {
			throw new XiaoMaRuntimeException(InsideResultCode.FILE_NO_EXIST);
		}
		FileDetailReq req = new FileDetailReq(file.getName(), ModuleCodeEnum.XC, ProjectCodeEnum.MEMBER,
				DateInfo.MEMBER_CODE, DateInfo.TOKEN, null);
		// Looks up the file by name first; a successful lookup hands back the existing file info
		// and skips the upload.
		PanOpenApiHttp.fileDetail(req, new AjaxCallBack<FileDetailRes>(FileDetailRes.class) {

			@Override
			public void onFailure(Throwable t, String strMsg) {
				callBack.onFailure(t, strMsg);
			}

			@SuppressWarnings("unchecked")
			public void onSuccess(FileDetailRes res) {

				if (res.isSuccess()) {
					callBack.onSuccess(res.getSourceInfo());
				} else {
					// Any unsuccessful lookup, whatever its reason, leads to uploading the file.
					FileUploadReq fileUploadReq = new FileUploadReq(file, file.getName(), ModuleCodeEnum.XC,
							ProjectCodeEnum.MEMBER, DateInfo.MEMBER_CODE, DateInfo.TOKEN, null);

					PanOpenApiHttp.fileUpload(fileUploadReq, new AjaxCallBack<FileUploadRes>(FileUploadRes.class) {

						@Override
						public void onFailure(Throwable t, String strMsg) {
							callBack.onFailure(t, strMsg);
						}

						@SuppressWarnings("unchecked")
						public void onSuccess(FileUploadRes res) {

							if (res.isSuccess()) {
								callBack.onSuccess(res.getSourceInfo());
							} else {
								callBack.onFailure(new XiaoMaCustomException(res.getErrorCode(), res.getErrorMsg()), null);
							}
						}

					});

				}

			}

		});
	}

	/**
	 * Same steps as the callback form but blocking: a failed lookup is not an error by itself, and
	 * only a failed upload throws.
	 */
	public static FileInfo uploadFile(String filePath) {

		File file = new File(filePath);
		if (file == null || !file.exists()) {
			throw new XiaoMaRuntimeException(InsideResultCode.FILE_NO_EXIST);
		}
		FileDetailReq req = new FileDetailReq(file.getName(), ModuleCodeEnum.XC, ProjectCodeEnum.MEMBER,
				DateInfo.MEMBER_CODE, DateInfo.TOKEN, null);
		FileDetailRes res = PanOpenApiHttp.fileDetailSync(req);
		if (res.isSuccess()) {
			return res.getSourceInfo();
		} else {
			FileUploadReq fileUpReq = new FileUploadReq(file, file.getName(), ModuleCodeEnum.XC,
					ProjectCodeEnum.MEMBER, DateInfo.MEMBER_CODE, DateInfo.TOKEN, null);
			FileUploadRes fileUpRes = PanOpenApiHttp.fileUploadSync(fileUpReq);
			if (fileUpRes.isSuccess()) {
				return fileUpRes.getSourceInfo();
			} else {
				throw new XiaoMaCustomException(fileUpRes.getErrorCode(), fileUpRes.getErrorMsg());
			}
		}

	}

}
