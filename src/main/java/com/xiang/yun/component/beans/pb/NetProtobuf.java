package com.xiang.yun.component.beans.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;


/**
 * 接口的 protobuf 外层报文
 */
public final class NetProtobuf {

    private NetProtobuf() {
    }

    /**
     * message Response { int32 code = 1; string msg = 2; bytes data = 3; }
     * code 为 0 时 data 是业务消息，否则 msg 是错误信息
     */
    public static final class Response extends DynamicProto.DynamicBacked {

        private static final Descriptors.Descriptor DESCRIPTOR = buildDescriptor();

        private Response(DynamicMessage message) {
            super(message);
        }

        private static Descriptors.Descriptor buildDescriptor() {
            DescriptorProtos.DescriptorProto type = DescriptorProtos.DescriptorProto.newBuilder()
                    .setName("Response")
                    .addField(DynamicProto.field("code", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32, false))
                    .addField(DynamicProto.field("msg", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING, false))
                    .addField(DynamicProto.field("data", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_BYTES, false))
                    .build();
            DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                    .setName("net_protobuf.proto")
                    .setPackage("com.xiang.yun.component.beans.pb")
                    .setSyntax("proto3")
                    .addMessageType(type)
                    .build();
            try {
                return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0])
                        .findMessageTypeByName("Response");
            } catch (Descriptors.DescriptorValidationException e) {
                throw new IllegalStateException(e);
            }
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(DESCRIPTOR, data));
        }

        public int getCode() {
            return (Integer) message.getField(DESCRIPTOR.findFieldByNumber(1));
        }

        public String getMsg() {
            return (String) message.getField(DESCRIPTOR.findFieldByNumber(2));
        }

        public ByteString getData() {
            return (ByteString) message.getField(DESCRIPTOR.findFieldByNumber(3));
        }

        @Override
        public Message getDefaultInstanceForType() {
            return DynamicMessage.getDefaultInstance(DESCRIPTOR);
        }

        @Override
        public Message.Builder newBuilderForType() {
            return message.newBuilderForType();
        }

        @Override
        public Message.Builder toBuilder() {
            return message.toBuilder();
        }

        @Override
        public Parser<? extends Message> getParserForType() {
            return message.getParserForType();
        }
    }
}
