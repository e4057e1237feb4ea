#!/usr/bin/env python3
"""Stand-in for the ads-settings server: answers POST .../add_disp.php (form field package_name)
with that package's settings from a JSON data file, and with an error for a package it does not know.

usage: python3 server.py [--port N] [--data FILE]   (port 0 picks a free one; it prints "PORT <n>")
"""
import argparse
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs


def make_handler(data_file):
    class Handler(BaseHTTPRequestHandler):
        def do_POST(self):
            if not self.path.split("?")[0].endswith("/add_disp.php"):
                return self.answer(404, {"status": False, "message": "not found"})
            length = int(self.headers.get("Content-Length") or 0)
            form = parse_qs(self.rfile.read(length).decode("utf-8"))
            package = (form.get("package_name") or [""])[0]
            with open(data_file, encoding="utf-8") as f:
                settings = json.load(f).get(package)
            if settings is None:
                return self.answer(404, {"status": False, "message": "unknown package: " + package})
            self.answer(200, settings)

        def answer(self, code, body):
            raw = json.dumps(body).encode("utf-8")
            self.send_response(code)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(raw)))
            self.end_headers()
            self.wfile.write(raw)

        def log_message(self, fmt, *args):
            sys.stderr.write("ads-server: " + fmt % args + "\n")

    return Handler


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "ads_settings.json"))
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), make_handler(args.data))
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
