/*
 * Defines a Binder interface for the print service with two calls, plus the code that carries them
 * between processes. A client gets an ImagePrintServiceAidl from asInterface; in another process
 * that is a Proxy, which writes the interface token and each argument into a Parcel and sends it
 * with a transaction code. Stub.onTransact checks the token, reads the arguments back in the same
 * order, calls the implementation and writes any result into the reply. The write order in Proxy,
 * the read order in onTransact and the two transaction codes must stay in step on both sides.
 */
package com.solterel.android.sdk.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ImagePrintServiceAidl extends IInterface {
   /**
    * The order travels as a whole Parcelable and may be null, which is sent as a 0 flag.
    */
   void printImages(PrintOrderDetail orderDetail) throws RemoteException;

   /**
    * The implementation's boolean is sent back to the caller in the reply.
    */
   boolean printFileFM(String ip, String fileUrl, int fileWidth, int fileHeight, String firmwareType, String filePath, String memberCode, String printNo, String userId, int printWidth, int printHeight, String merchantCode, String fileChecksum, String printMethod, String printerAppKey, String reprintType, String identifierId, int copies, int pages) throws RemoteException;

   public abstract static class Stub extends Binder implements ImagePrintServiceAidl {
      /**
       * Token written by every proxy call and checked by enforceInterface; it is also the key for
       * queryLocalInterface.
       */
      private static final String DESCRIPTOR = "com.solterel.android.sdk.service.aidl.ImagePrintServiceAidl";
      /**
       * Codes count up from FIRST_CALL_TRANSACTION; changing them breaks callers built with the
       * other numbering.
       */
      static final int TRANSACTION_printImages = IBinder.FIRST_CALL_TRANSACTION;
      static final int TRANSACTION_printFileFM = IBinder.FIRST_CALL_TRANSACTION + 1;


      public Stub() {
         // Registers this object under DESCRIPTOR, so asInterface in the same process finds it and
         // calls it directly without parceling.
         this.attachInterface(this, DESCRIPTOR);
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Returns the local implementation when the binder lives in this process, otherwise a proxy.
       */
      public static ImagePrintServiceAidl asInterface(IBinder obj) {
         // A null binder gives null, not a proxy.
         if (obj == null) {
            return null;
         }
         IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
         if (iin != null && iin instanceof ImagePrintServiceAidl) {
            return (ImagePrintServiceAidl) iin;
         }
         return new Proxy(obj);
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch (code) {
            // Answers the system's interface query with the descriptor.
            case INTERFACE_TRANSACTION:
               reply.writeString(DESCRIPTOR);
               return true;
            case TRANSACTION_printImages:
               data.enforceInterface(DESCRIPTOR);
               PrintOrderDetail orderDetail;
               // The 1/0 flag written by the proxy says whether an order follows; 0 yields a null
               // order.
               if (data.readInt() != 0) {
                  orderDetail = PrintOrderDetail.CREATOR.createFromParcel(data);
               } else {
                  orderDetail = null;
               }
               this.printImages(orderDetail);
               // Tells the proxy's readException that no exception follows.
               reply.writeNoException();
               return true;
            case TRANSACTION_printFileFM:
               data.enforceInterface(DESCRIPTOR);
               // Read in the order the proxy writes them.
               String ip = data.readString();
               String fileUrl = data.readString();
               int fileWidth = data.readInt();
               int fileHeight = data.readInt();
               String firmwareType = data.readString();
               String filePath = data.readString();
               String memberCode = data.readString();
               String printNo = data.readString();
               String userId = data.readString();
               int printWidth = data.readInt();
               int printHeight = data.readInt();
               String merchantCode = data.readString();
               String fileChecksum = data.readString();
               String printMethod = data.readString();
               String printerAppKey = data.readString();
               String reprintType = data.readString();
               String identifierId = data.readString();
               int copies = data.readInt();
               int pages = data.readInt();
               boolean result = this.printFileFM(ip, fileUrl, fileWidth, fileHeight, firmwareType, filePath, memberCode, printNo, userId, printWidth, printHeight, merchantCode, fileChecksum, printMethod, printerAppKey, reprintType, identifierId, copies, pages);
               reply.writeNoException();
               // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
               // nonzero value as true.
               reply.writeInt(result ? 1 : 0);
               return true;
         }
         // Unknown codes fall through to Binder's default handling.
         return super.onTransact(code, data, reply, flags);
      }

      private static class Proxy implements ImagePrintServiceAidl {
         /**
          * Binder of the remote Stub; every call goes through its transact.
          */
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return mRemote;
         }

         public String getInterfaceDescriptor() {
            return DESCRIPTOR;
         }

         public void printImages(PrintOrderDetail orderDetail) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               if (orderDetail != null) {
                  data.writeInt(1);
                  orderDetail.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }
               // Flags 0 make this a two-way call that waits for the reply.
               mRemote.transact(TRANSACTION_printImages, data, reply, 0);
               // Rethrows an exception that the remote side recorded in the reply.
               reply.readException();
            } finally {
               // Both parcels go back to the pool even when transact throws.
               reply.recycle();
               data.recycle();
            }
         }

         public boolean printFileFM(String ip, String fileUrl, int fileWidth, int fileHeight, String firmwareType, String filePath, String memberCode, String printNo, String userId, int printWidth, int printHeight, String merchantCode, String fileChecksum, String printMethod, String printerAppKey, String reprintType, String identifierId, int copies, int pages) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result;
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeString(ip);
               data.writeString(fileUrl);
               data.writeInt(fileWidth);
               data.writeInt(fileHeight);
               data.writeString(firmwareType);
               data.writeString(filePath);
               data.writeString(memberCode);
               data.writeString(printNo);
               data.writeString(userId);
               data.writeInt(printWidth);
               data.writeInt(printHeight);
               data.writeString(merchantCode);
               data.writeString(fileChecksum);
               data.writeString(printMethod);
               data.writeString(printerAppKey);
               data.writeString(reprintType);
               data.writeString(identifierId);
               data.writeInt(copies);
               data.writeInt(pages);
               mRemote.transact(TRANSACTION_printFileFM, data, reply, 0);
               reply.readException();
               // Read only after readException, matching the stub's order of writeNoException and
               // then the int.
               result = reply.readInt() != 0;
            } finally {
               reply.recycle();
               data.recycle();
            }
            return result;
         }
      }
   }
}
